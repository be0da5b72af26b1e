package org.bouncycastle.jcajce.provider.digest

import app.di.AppModule
import app.di.PaymentSerializerH
import javax.inject.Provider
import m6.ContextAvailableInjector
import providers.CachedProvider
import u4.BaseActivity

/** The app graph's two hooks: a cached provider of one AppModule index, and an activity's injection hook. */
object a_2 {
    @JvmStatic
    fun <T> s(module: AppModule, index: Int): Provider<T> = CachedProvider.of(PaymentSerializerH(module, index))

    /** Injects the activity once its context is available, before onCreate. */
    @JvmStatic
    fun G(activity: BaseActivity, hook: Int) {
        activity.addOnContextAvailableListener(ContextAvailableInjector(activity, hook))
    }
}
