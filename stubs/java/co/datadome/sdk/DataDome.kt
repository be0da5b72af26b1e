// Stand-in for the bot-protection SDK (co.datadome.sdk), which no registry serves: the
// interceptor passes every request through unchanged.
package co.datadome.sdk

import android.app.Application
import okhttp3.Interceptor
import okhttp3.Response

class DataDomeSDK private constructor(val key: String, val appVersion: String) {
    companion object {
        @JvmStatic
        fun with(application: Application, key: String, appVersion: String) = DataDomeSDK(key, appVersion)
    }
}

class DataDomeInterceptor(val application: Application, val sdk: DataDomeSDK) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}
