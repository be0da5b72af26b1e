/*
 * Shows a list in Compose whose entries an ActionHandler adds, and runs every event the shared
 * FeedViewModel emits through another ActionHandler bound to this fragment. The companion's show
 * must be used to place the fragment: it installs a fresh NavHostFragment and builds the graph in
 * code, with the feed as start destination and the screens its entries open as activity
 * destinations. The view model belongs to the activity, so the list and the event collector work
 * on one instance that outlives the fragment's view.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.activity
import androidx.navigation.createGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.fragment
import com.app.tgtg.R
import com.app.tgtg.activities.seltaria.favorites.SeltaRiaFavoritesListActivity
import com.app.tgtg.activities.tabmepage.settings.SettingsActivity
import com.app.tgtg.activities.tabmepage.settings.specialrewards.SpecialRewardsActivity
import com.app.tgtg.activities.tabmepage.storelogin.StoreLoginActivity
import com.app.tgtg.activities.tabprofile.impact.co2esaved.Co2eSavedActivity
import com.app.tgtg.activities.tabprofile.impact.moneysaved.MoneySavedActivity
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.navigation.actions.ActionHandler
import cookies.CookiesFragment
import feed.FeedViewModel
import kotlinx.coroutines.launch

/** The profile feed: a list of entries, each sending an event that ActionHandler kind 28 runs. */
class FeedFragment : Fragment() {
    /**
     * Scoped to the hosting activity, so every fragment of that activity asking for a
     * FeedViewModel gets this same instance.
     */
    private val viewModel: FeedViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // The LazyColumn's list scope is handed to the handler, which adds the entries; no
            // layout file is inflated.
            setContent { LazyColumn { ActionHandler(viewModel, 29).invoke(this) } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view lifecycle's scope cancels this collector when the view is destroyed, and a
        // recreated view starts a new one, so events are only handled while a view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            // A new handler is made for each event, bound to this fragment rather than to the
            // list.
            viewModel.events.collect { ActionHandler(this@FeedFragment, 28).invoke(it) }
        }
    }

    /** The cookie consent dialog, opened expanded or as from the settings. */
    fun showDialog(expanded: Boolean = false, fromSettings: Boolean = false) {
        val dialog = CookiesFragment(null, null)
        // IS_FROM_APP_START is always false from here; the other two flags come from the caller
        // and default to false.
        dialog.arguments = bundleOf("IS_FROM_APP_START" to false, "EXPANDED" to expanded, "FROM_SETTINGS" to fromSettings)
        // Shown through the parent's fragment manager under a fixed tag.
        dialog.show(parentFragmentManager, "Cookies Fragment")
    }

    companion object {
        /** Shows the feed in [container] of [activity], inside the navigation host its events use, with the screens its entries open. */
        fun show(activity: FragmentActivity, container: Int) {
            val host = NavHostFragment()
            // commitNow attaches the host at once, so its navController exists when the graph is
            // set on the next line; being the primary navigation fragment lets it take back
            // presses first.
            activity.supportFragmentManager.beginTransaction().replace(container, host).setPrimaryNavigationFragment(host).commitNow()
            // Setting the graph navigates to its start destination, the feed fragment itself.
            host.navController.graph = host.navController.createGraph(R.id.feedGraph, R.id.feedFragment) {
                fragment<FeedFragment>(R.id.feedFragment)
                // Each activity destination starts the given activity class when its id is
                // navigated to.
                activity(R.id.settingsScreen) { activityClass = SettingsActivity::class }
                activity(R.id.co2eSavedScreen) { activityClass = Co2eSavedActivity::class }
                activity(R.id.moneySavedScreen) { activityClass = MoneySavedActivity::class }
                activity(R.id.specialRewardsScreen) { activityClass = SpecialRewardsActivity::class }
                activity(R.id.manageAccountScreen) { activityClass = ManageAccountActivity::class }
                activity(R.id.recommendStoreScreen) { activityClass = StoreLoginActivity::class }
                // Same activity as recommendStoreScreen, told apart only by the storeSignup
                // argument, which defaults to true.
                activity(R.id.storeSignupScreen) { activityClass = StoreLoginActivity::class; argument("storeSignup") { defaultValue = true } }
                activity(R.id.flashSaleFavoritesScreen) { activityClass = SeltaRiaFavoritesListActivity::class }
            }
        }
    }
}
