/*
 * Shows the user's saved CO2e, in pounds or kilograms depending on a feature flag, with
 * explanatory rows whose wording depends on the user's country. onCreate wires the view model
 * observers and click listeners, fills the UI from the stats ImpactRepository already holds, then
 * asks the view model to load stats and logs a screen event. A successful load re-runs initUI so
 * the header picks up the refreshed repository values, and it reveals the content. An error hides
 * the content and the share button and shows the error view instead. The back press and the second
 * bottom-bar button both just finish the activity.
 */
package com.app.tgtg.activities.tabprofile.impact.co2esaved

import F7.ShareIntentBuilder
import analytics.AnalyticsEvent
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import app.voucher.ui.BaseActivity
import emissions.Co2eSavedViewModel
import com.app.tgtg.R
import config.FeatureFlags
import databinding.Co2eSavedBinding
import errors.LoadError
import extensions.observeEvent
import java.util.Locale
import repository.ImpactRepository
import tracking.ImpactTracker
import views.setWindowColor

class Co2eSavedActivity : BaseActivity(7) {

    private lateinit var binding: Co2eSavedBinding
    private val viewModel: Co2eSavedViewModel by viewModels()
    /**
     * Created lazily, so the first access, including the isCreated check in onDestroy, constructs
     * the ImpactTracker.
     */
    private val tracker by lazy { ImpactTracker(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Co2eSavedBinding.inflate(layoutInflater)
        setContentView(binding.root)

        window.setWindowColor(this, R.color.primary, true)

        onBackPressedDispatcher.addCallback(backPressedCallback)

        // Observers are attached before loadStats so a load result reaches them, and initUI runs
        // first so the screen shows whatever stats the repository already has.
        bindViewModel()
        bindViewListeners()
        initUI()

        viewModel.loadStats()
        viewModel.trackEvent(AnalyticsEvent.SCREEN_CO2_SAVED)
        setupBaseActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (tracker.isCreated) {
            tracker.stop()
        }
        // The callback was added without a lifecycle owner, so it stays registered with the
        // dispatcher until it is removed here.
        backPressedCallback.remove()
    }

    private fun bindViewModel() {
        viewModel.onError.observeEvent(this) { showError(it) }
        viewModel.error.observe(this) { showError(it) }
        // initUI runs again because it reads ImpactRepository directly, so the header reflects
        // freshly loaded stats; the visibility changes then undo what showError set.
        viewModel.onSuccess.observeEvent(this) {
            initUI()
            binding.scrollView.visibility = View.VISIBLE
            binding.errorView.visibility = View.GONE
            binding.bottomBar.firstButton.visibility = View.VISIBLE
        }
    }

    private fun bindViewListeners() {
        binding.bottomBar.secondButton.setOnClickListener { finish() }
        binding.bottomBar.firstButton.setOnClickListener {
            // The shared text is the title string followed by whatever the header currently
            // displays, i.e. the pounds or kilograms value set in initUI.
            val text = "${getString(R.string.co2_saved_title)} ${binding.header.value.text}"
            // A null chooser title leaves the system chooser's default heading.
            startActivity(Intent.createChooser(ShareIntentBuilder(this).createShareIntent(text, getString(R.string.co2_saved_screen_title)), null))
        }
    }

    private fun initUI() {
        val shareButton = binding.bottomBar
        shareButton.title.text = getString(R.string.co2_saved_screen_title)
        shareButton.title.contentDescription = getString(R.string.action_share_description)

        val shareIcon = shareButton.firstButton
        shareIcon.setImageResource(R.drawable.ic_share)
        shareIcon.contentDescription = getString(R.string.share)

        val header = binding.header
        header.title.text = getString(R.string.co2_saved_title)
        header.icon.setImageResource(R.drawable.ic_co2_white)

        val headerValue = if (FeatureFlags.getInstance().isUsingImperialUnits) {
            // Kilograms to pounds
            val lbsValue = (ImpactRepository.getImpactStats().co2eSaved * 2.2046).toInt()
            String.format(getString(R.string.lbs), lbsValue)
        } else {
            // The metric branch passes the stored value to the kg format string without
            // conversion.
            String.format(getString(R.string.kg), ImpactRepository.getImpactStats().co2eSaved)
        }

        header.value.text = headerValue

        val regionRow = binding.regionRow
        val regionLabel = regionRow.label
        // Lowercasing with Locale.ROOT makes the match independent of the device locale, so "US"
        // becomes "us"; a null countryIso or any other country falls back to the European average
        // text.
        regionLabel.text =  when (viewModel.userRepository.getUser().countryIso?.lowercase(Locale.ROOT)) {
            "us" -> getString(R.string.average_americans)
            "ca" -> getString(R.string.average_canadians)
            else -> getString(R.string.average_europeans)
        }
        regionRow.icon.setImageResource(R.drawable.ic_equivalent_explaination)

        val equivalentFlights = binding.fourthRow
        equivalentFlights.label.text = getString(R.string.equivalent_flights)
        equivalentFlights.icon.setImageResource(R.drawable.ic_equivalent_flights)

        val flightsInfo = binding.secondRow
        flightsInfo.label.text = getString(R.string.flying_around_world)
        flightsInfo.icon.setImageResource(R.drawable.ic_flying_around_the_world)

        val co2Info= binding.thirdRow

        // The same imperial flag that chose the header units picks matching label and
        // accessibility text here, so the row agrees with the header.
        if (FeatureFlags.getInstance().isUsingImperialUnits) {
            co2Info.label.text = getString(R.string.co2_emissions_lbs)
            co2Info.label.contentDescription = getString(R.string.what_are_equivalent_co2emissions_lbs)
        } else {
            co2Info.label.text = getString(R.string.co2_emissions)
            co2Info.label.contentDescription = getString(R.string.what_are_equivalent_co2emissions)
        }

        co2Info.icon.setImageResource(R.drawable.ic_co2_emissions)
    }

    /**
     * Both error observers route here; it stops the tracker, hides the scroll content and share
     * button, and hands the error to errorView for display.
     */
    fun showError(error: LoadError) {
        tracker.stop()
        binding.scrollView.visibility = View.GONE
        binding.errorView.visibility = View.VISIBLE
        binding.bottomBar.firstButton.visibility = View.GONE
        binding.errorView.show(error)
    }

    /**
     * Enabled from construction, so every system back press finishes the activity; the property is
     * initialized before onCreate registers it.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }


    companion object {
        const val INITIAL_FLAG = 0
    }

}
