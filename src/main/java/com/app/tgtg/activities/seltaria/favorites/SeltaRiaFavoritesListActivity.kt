/*
 * Shows a favorites list in a RecyclerView whose data and state come from a view model. onCreate
 * inflates the binding, wires back handling, attaches a loading spinner, sets the two adapter
 * click listeners and starts four collectors that run only while the activity is STARTED. onResume
 * sets the refreshing flag on every resume and starts the status collection only once, keeping its
 * Job so later resumes reuse it.
 */
package com.app.tgtg.activities.seltaria.favorites

import views.setWindowColor
import seltaria.BucketCollector
import seltaria.FavoritesListCollector
import seltaria.FavoritesItemListener
import seltaria.SeltaRiaAdapter
import seltaria.ItemsCollector
import seltaria.SeltaRiaFavoritesViewModel
import seltaria.StatusCollector
import X6.LoadingSpinner
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.app.tgtg.R
import e7.SeltaRiaFavoritesBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.injection.activities.BaseInjectedActivity

class SeltaRiaFavoritesListActivity : BaseInjectedActivity(4) {

    lateinit var binding: SeltaRiaFavoritesBinding
    val viewModel: SeltaRiaFavoritesViewModel
        by viewModels()
    val adapter = SeltaRiaAdapter()
    /**
     * Created lazily on first use, which is in onCreate after setContentView, so the spinner can
     * attach to an existing root.
     */
    val loadingSpinner: LoadingSpinner by lazy { LoadingSpinner(this) }
    private var statusJob: Job? = null
    /**
     * The callback is enabled from the start, so the system back gesture finishes the activity
     * just as the back button does.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SeltaRiaFavoritesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.setWindowColor(this, R.color.grey_background, true)

        setupViews()

        onBackPressedDispatcher.addCallback(backCallback)
        loadingSpinner.attach(binding.root)

        binding.backButton.setOnClickListener {
            finish()
        }

        adapter.apply {
            // Both clicks use the same listener type and are told apart only by the second
            // argument.
            itemClickListener = FavoritesItemListener(this@SeltaRiaFavoritesListActivity, 0)
            secondaryClickListener = FavoritesItemListener(this@SeltaRiaFavoritesListActivity, 1)
        }

        // Setup adapter
        binding.recyclerView.adapter = adapter

        // Start observing
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { BucketCollector(viewModel, this@SeltaRiaFavoritesListActivity).collectBuckets() } }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { ItemsCollector(viewModel, this@SeltaRiaFavoritesListActivity).collectItems() } }
        // Each repeatOnLifecycle block cancels its collection when the activity stops and starts
        // it again on the next start, so no UI updates arrive while it is stopped.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.loading.collect(FavoritesListCollector(this@SeltaRiaFavoritesListActivity, 2)) } }
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.finished.collect(FavoritesListCollector(this@SeltaRiaFavoritesListActivity, 3)) } }
    }

    override fun onResume() {
        super.onResume()

        // Every resume, including a return from another screen, sets this flag, which the single
        // status collection handles.
        viewModel.refreshing.value = true

        // The first resume starts the one collection, which handles each later resume's request
        // and ends with the activity's scope when it is destroyed.
        statusJob = statusJob ?: lifecycleScope.launch { viewModel.status.collect(StatusCollector(viewModel)) }
    }

}
