/*
 * Shows total money saved in a header above a horizontally paged list of per-month figures.
 * onCreate attaches observers and listeners, fills the header and creates an empty adapter, then
 * asks the view model to load stats and logs a screen event. On success the header is reformatted
 * from ImpactRepository and the adapter receives viewModel.monthsData; either error source hides
 * the list and shows the error view. The activity is also the adapter's listener and relabels the
 * magic bag section for the month fully in view after each snap.
 */
package com.app.tgtg.activities.tabprofile.impact.moneysaved

import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.voucher.ui.BaseActivity
import com.app.tgtg.R
import databinding.ActivityMoneySavedBinding
import extensions.observeEvent
import formatting.PriceFormatter
import money.MoneySavedItemListener
import retention.MoneySavedViewModel
import money.MonthlyMoneySavedAdapter
import repository.ImpactRepository
import tracking.ImpactTracker
import views.setWindowColor

class MoneySavedActivity : BaseActivity(8), MoneySavedItemListener {

    companion object {
        const val INITIAL_FLAG = 0
    }

    private lateinit var binding: ActivityMoneySavedBinding
    private val viewModel: MoneySavedViewModel by viewModels()
    private val tracker by lazy { ImpactTracker(this) }

    /**
     * adapter and layoutManager are assigned in initUI and read by updateMagicBagLabel and the
     * scroll listener, so initUI must run before either is used.
     */
    private lateinit var adapter: MonthlyMoneySavedAdapter
    private lateinit var layoutManager: LinearLayoutManager

    /**
     * The index can be RecyclerView.NO_POSITION (-1) when no item is fully visible, which the
     * guard ignores. A month with zero magic bags gets the subscriptions heading, and any other
     * count gets the magic bag heading.
     */
    override fun updateMagicBagLabel(index: Int) {
        if (index >= 0) {
            if (adapter.items[index].magicBagCount == 0) {
                binding.magicBagLabel.text = this.getString(R.string.subscriptions_section_magic_bags)
            } else {
                binding.magicBagLabel.text = this.getString(R.string.magic_bag_section_magic_bags)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoneySavedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.setWindowColor(this, R.color.primary, true)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Observers are registered before loadStats so a load result is not missed.
        bindViewModel()
        bindViewListeners()
        initUI()

        viewModel.loadStats()
        viewModel.trackEvent(AnalyticsEvent.SCREEN_MONEY_SAVED)
        setupBaseActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (tracker.isCreated) {
            tracker.stop()
        }
        // Added without a lifecycle owner, the callback stays on the dispatcher until it is
        // removed here.
        backPressedCallback.remove()
    }

    private fun bindViewModel() {
        // The one-shot error event and the persistent error LiveData get identical handling.
        viewModel.onError.observeEvent(this) {
            tracker.stop()
            binding.recyclerView.visibility = View.GONE
            binding.errorView.visibility = View.VISIBLE
            binding.errorView.show(it)
        }
        viewModel.error.observe(this) {
            tracker.stop()
            binding.recyclerView.visibility = View.GONE
            binding.errorView.visibility = View.VISIBLE
            binding.errorView.show(it)
        }
        // The header is set again because initUI only showed the stats available before loading;
        // assigning items gives the months to the adapter.
        viewModel.onSuccess.observeEvent(this) {
            binding.recyclerView.visibility = View.VISIBLE
            binding.errorView.visibility = View.GONE
            binding.header.value.text = PriceFormatter.formatPrice(ImpactRepository.getImpactStats().moneySaved, 1)
            adapter.items = viewModel.monthsData
        }
    }

    private fun bindViewListeners() {
        binding.toolbar.backButton.setOnClickListener { finish() }
        binding.actionButton.setOnClickListener { openFindAStoreFromMoneySaved() }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Acting only on SCROLL_STATE_IDLE updates the label once per settled page, not on
            // every scroll frame.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Refresh the label for the month that snapped into view
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateMagicBagLabel(layoutManager.findFirstCompletelyVisibleItemPosition())
                }
            }
        })
    }

    private fun initUI() {
        val toolbar = binding.toolbar
        toolbar.label.text = getString(R.string.money_saved_screen_title)

        val header = binding.header
        header.title.text = getString(R.string.money_saved_title)
        header.icon.setImageResource(R.drawable.ic_financial_white)

        val headerValue = PriceFormatter.formatPrice(ImpactRepository.getImpactStats().moneySaved, 1)
        header.value.text = headerValue

        // The activity passes itself as the MoneySavedItemListener.
        adapter = MonthlyMoneySavedAdapter(this)

        val recyclerView = binding.recyclerView
        recyclerView.setHasFixedSize(false)
        // With reverseLayout true, item 0 sits at the right edge in left-to-right layouts and
        // later months extend to its left; PagerSnapHelper then settles on one month at a time.
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true)
        recyclerView.layoutManager = layoutManager
        PagerSnapHelper().attachToRecyclerView(recyclerView)
        recyclerView.adapter = adapter
    }

    /**
     * Enabled from the start, so the system back press always finishes the screen, like the
     * toolbar back button.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }
}
