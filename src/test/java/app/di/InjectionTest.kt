package app.di

import androidx.activity.viewModels
import app.voucher.ui.BaseActivity
import app.voucher.ui.VoucherViewModel
import com.app.tgtg.App
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

class VoucherProbeActivity : BaseActivity(5) {
    val viewModel by viewModels<VoucherViewModel>()
}

@RunWith(RobolectricTestRunner::class)
class InjectionTest {
    @Test
    fun voucherBaseInjectsAndBuildsViewModels() {
        val activity = Robolectric.buildActivity(VoucherProbeActivity::class.java).setup().get()
        val module = (activity.application as App).appModule
        assertSame(module.serializerProviderLazy.get(), activity.serializerProvider)
        assertSame(module.userRepositoryProvider.get(), activity.viewModel.userRepository)
        assertSame(module.eventTrackingManagerProvider.get(), activity.viewModel.eventTrackingManager)
        assertNotNull(activity.viewModel.savedStateHandle)
    }
}
