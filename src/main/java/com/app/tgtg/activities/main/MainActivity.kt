package com.app.tgtg.activities.main

import J7.ConfigStore
import android.content.Intent
import android.os.Bundle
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

/** The launcher: hosts the Discover tab, or opens sign-in when nobody is signed in. */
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
        intent.getStringExtra(Navigation.EXTRA_DESTINATION)?.let { navigateTo(Destination.valueOf(it)) }
    }

    override fun onFavoritesForSale(count: Int) {
        favoritesForSale = count
    }

    fun navigateTo(destination: Destination, source: String? = null) {
        currentTab = destination
        supportFragmentManager.executePendingTransactions()
        when (destination) {
            Destination.PROFILE -> FeedFragment.show(this, R.id.fragmentContainer)
            Destination.MAP -> supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, MapFragment()).commitNow()
            else -> Unit
        }
    }

    companion object {
        /** Set when the Discover feed must load again the next time the tab resumes. */
        var shouldRefreshDiscover = false

        /** Milliseconds the tab waits before revealing what follows its first layout. */
        const val TIME_WAIT_BUBBLE_REVEAL = 1500L
    }
}
