/*
 * Checks under Robolectric that injection gives activities and their ViewModels the same objects
 * the app module provides. Each test builds and sets up an activity, reads the App's appModule,
 * and uses assertSame to compare provider values by identity with the injected fields. Those
 * fields include fields of objects the activity owns and of a ViewModel obtained through
 * ViewModelProvider.
 */
package app.di

import androidx.lifecycle.ViewModelProvider
import com.app.tgtg.App
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.tabprofile.impact.co2esaved.Co2eSavedActivity
import emissions.Co2eSavedViewModel
import mediapicker.SettingsMenuViewModel
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InjectionTest {
    @Test
    fun voucherBaseInjectsAndBuildsViewModels() {
        val activity = Robolectric.buildActivity(Co2eSavedActivity::class.java).setup().get()
        val module = (activity.application as App).appModule
        assertSame(module.serializerProviderLazy.get(), activity.serializerProvider)
        // ViewModelProvider on the activity uses the activity's own store and default factory, so
        // this checks the ViewModel's constructor arguments as the activity builds them.
        val viewModel = ViewModelProvider(activity)[Co2eSavedViewModel::class.java]
        assertSame(module.userRepositoryProvider.get(), viewModel.userRepository)
        assertSame(module.eventTrackingManagerProvider.get(), viewModel.eventTrackingManager)
    }

    @Test
    fun indexedBaseInjectsTheSubclassItsIndexNames() {
        val activity = Robolectric.buildActivity(SurpriseBagOrderActivity::class.java).setup().get()
        val module = (activity.application as App).appModule
        assertSame(module.serializerProviderLazy.get(), activity.serializerProvider)
        assertSame(module.experimentConfigProvider.get(), activity.experimentConfig)
        assertSame(module.userRepositoryProvider.get(), activity.locationFactory.userRepository)
        // The share builder must hold this very activity instance, which assertSame checks by
        // identity.
        assertSame(activity, activity.shareIntentBuilder.activity)
        assertSame(module.userRepositoryProvider.get(), ViewModelProvider(activity)[SettingsMenuViewModel::class.java].userRepository)
    }
}
