package com.app.tgtg.activities.seltaria.favorites

import R7.setupSystemBars
import W4.BucketCollector
import W4.FavoritesCollector
import W4.FavoritesItemListener
import W4.SeltaRiaAdapter
import W4.ItemsCollector
import W4.PriceCollector
import W4.ProfileSync
import W4.StatusCollector
import X6.ImpactTracker
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.app.tgtg.R
import e7.ActivityAutoRefundBinding
import kotlinx.coroutines.launch
import app.injection.activities.BaseInjectedActivity

class SeltaRiaFavoritesListActivity : BaseInjectedActivity(4) {

    private lateinit var binding: ActivityAutoRefundBinding
    private val viewModel: ProfileSync
        by viewModels()
    private val adapter = SeltaRiaAdapter()
    private val impactTracker: ImpactTracker by lazy { ImpactTracker(this) }
    /**
     * Enabled from creation, so back always finishes this screen rather than reaching earlier
     * callbacks.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAutoRefundBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.setupSystemBars(this, R.color.grey_background, true)

        setupViews()

        onBackPressedDispatcher.addCallback(backCallback)
        impactTracker.attach(binding.root)

        binding.backButton.setOnClickListener {
            finish()
        }

        adapter.apply {
            itemClickListener = FavoritesItemListener(this@SeltaRiaFavoritesListActivity, 0)
            secondaryClickListener = FavoritesItemListener(this@SeltaRiaFavoritesListActivity, 1)
        }

        // Setup adapter
        binding.recyclerView.adapter = adapter

        // Start observing
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.bucket.collect(BucketCollector(viewModel, this@SeltaRiaFavoritesListActivity)) } }
        // Each flow is collected only while STARTED; collection stops on stop and restarts from
        // the flow on the next start.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.items.collect(ItemsCollector(viewModel, this@SeltaRiaFavoritesListActivity)) } }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.price.collect(PriceCollector(viewModel, this@SeltaRiaFavoritesListActivity)) } }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.favorites.collect(FavoritesCollector(viewModel, this@SeltaRiaFavoritesListActivity)) } }
    }

    override fun onResume() {
        super.onResume()

        // Every resume, including returning from another screen, requests a refresh.
        viewModel.refreshing.value = true

        // Runs in the view model's scope, so it is not stopped by pause or stop and lasts until
        // the view model is cleared; each resume launches another collection.
        viewModel.viewModelScope.launch { viewModel.status.collect(StatusCollector(viewModel)) }
    }

}
