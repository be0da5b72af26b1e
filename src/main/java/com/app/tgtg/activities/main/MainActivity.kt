package com.app.tgtg.activities.main

import J7.ConfigStore
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.discover.DiscoverFragment
import com.app.tgtg.App
import com.app.tgtg.R
import com.app.tgtg.activities.login.LoginActivity
import com.app.tgtg.listeners.FavoritesForSaleListener
import fragments.FeedFragment
import mapscreen.MapFragment
import navigation.Destination
import navigation.Navigation
import app.injection.activities.BaseInjectedActivity

/** The launcher: hosts the Discover, map and profile tabs under its tab bar, or opens sign-in when nobody is signed in. */
class MainActivity : BaseInjectedActivity(16), FavoritesForSaleListener {
    lateinit var configStore: ConfigStore

    /** A Discover refresh asked for before the tab's view exists; the tab takes it when created. */
    var pendingDiscoverRefresh = false

    /** True while a panic message is shown in the pager, which holds back the food-rescue sheet. */
    var panicInViewPager = false

    /** The tab the app shows; Discover unless another was navigated to. */
    var currentTab = Destination.DISCOVER
        private set

    /** How many favourites are for sale, as the last Discover load counted them. */
    var favoritesForSale = 0
        private set

    val analytics get() = (application as App).appModule.eventTrackingManagerProvider.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!(application as App).appModule.userRepositoryProvider.get().isLoggedIn()) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainer, DiscoverFragment()).commit()
        }
        tabs.forEach { (tab, destination) ->
            findViewById<View>(tab)!!.run { setOnClickListener { navigateTo(destination) }; isSelected = destination == currentTab }
        }
        intent.getStringExtra(Navigation.EXTRA_DESTINATION)?.let { navigateTo(Destination.valueOf(it)) }
    }

    /** The location picker's result reaches the Discover tab, which reloads for the new location. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1212 && resultCode == RESULT_OK) (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? DiscoverFragment)?.run {
            onRefreshResult(data!!)
            updateLocation()
            viewModel.updateLocation()
        }
    }

    override fun onFavoritesForSale(count: Int) {
        favoritesForSale = count
    }

    fun navigateTo(destination: Destination, source: String? = null) {
        currentTab = destination
        supportFragmentManager.executePendingTransactions()
        when (destination) {
            Destination.DISCOVER -> supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, DiscoverFragment()).commitNow()
            Destination.PROFILE -> FeedFragment.show(this, R.id.fragmentContainer)
            Destination.MAP -> supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, MapFragment()).commitNow()
            else -> Unit
        }
        tabs.forEach { (tab, shown) -> findViewById<View>(tab)!!.isSelected = shown == destination }
    }

    companion object {
        /** The tab bar's buttons and the tabs they show. */
        private val tabs = mapOf(R.id.tabDiscover to Destination.DISCOVER, R.id.tabMap to Destination.MAP, R.id.tabProfile to Destination.PROFILE)

        /** Set when the Discover feed must load again the next time the tab resumes. */
        var shouldRefreshDiscover = false

        /** Milliseconds the tab waits before revealing what follows its first layout. */
        const val TIME_WAIT_BUBBLE_REVEAL = 1500L
    }
}
