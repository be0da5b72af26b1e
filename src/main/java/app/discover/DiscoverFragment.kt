/*
 * Runs the discover tab. It inflates a view binding, attaches a DiscoverAdapter to a RecyclerView,
 * and turns DiscoverViewModel LiveData events into adapter updates, error views and a sliding
 * overlay. The view model is asked to load in onResume. Its card, search-result and error events
 * come back through the observers registered in onViewCreated, which also sets up the banners, the
 * back-press callback, the referral dialogs and the badge banner once per view. searchActive is
 * shared state: setDisplayedSearchResults turns it on and resetDiscover turns it off, and back
 * presses, the offline error margin and location updates branch on it. binding lives from
 * onCreateView to onDestroyView, so every binding!! call must happen while the view exists.
 */
package app.discover

import app.discover.careers.DiscoverAdapter
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsPlacement
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.listeners.FavoritesForSaleListener
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetail
import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetailsResponse
import com.app.tgtg.model.remote.user.response.CouponCodeState
import com.google.android.material.appbar.AppBarLayout
import navigation.Destination
import extensions.SimpleAnimatorListener
import common.displayMetrics
import common.observeWithIdentifier
import databinding.ReferralDialogBinding
import databinding.DiscoverBinding
import databinding.CouponClaimedDialogBinding
import filter.FilterState
import insets.BannerInsets
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dispatch.LayoutChangeListener
import ratings.FavoritesViewModel
import settings.AppSettings
import repository.ImpactRepository
import touch.RecyclerViewTouchListener
import ui.applyVisibility
import ui.setOnClick
import ui.setVisible
import repository.UserRepository

class DiscoverFragment : BaseTabFragment() {
    var filterState: FilterState? = null
    /**
     * Assigned while onViewCreated builds the adapter. The observers registered earlier in that
     * method deliver nothing until the view lifecycle starts, which is after this assignment.
     */
    internal lateinit var discoverAdapter: DiscoverAdapter
    /**
     * Lowered by hideVerifyEmailBanner, which animates it down by the banner's height. It is
     * internal so that other classes in the module can read and change it.
     */
    internal var scrollOffset = 0
    /**
     * Refreshed on every scroll callback from the list's computed vertical offset.
     */
    private var lastScrollY = 0
    internal var favoritesListener: FavoritesForSaleListener? = null
    /**
     * Captured in onPause. notifyTabSelected only runs its automatic scroll while this is still
     * null.
     */
    private var layoutManagerState: Parcelable? = null
    /**
     * True between setDisplayedSearchResults and resetDiscover. It decides what back does, which
     * header the offline error view sits under, and whether a child SearchFragment gets location
     * updates.
     */
    var searchActive = false
    /**
     * Only its bottom inset is used: it is added to the distance the loyalty banner slides in
     * animateBanner.
     */
    var bannerInsets: BannerInsets? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Methods that dereference it with !!
     * throw if they are called outside that window.
     */
    internal var binding: DiscoverBinding? = null

    internal val viewModel: DiscoverViewModel by viewModels()
    private val favoritesViewModel: FavoritesViewModel by activityViewModels()

    /**
     * Holds pairs of section key and result count. It is rebuilt for each search result, cleared
     * on a refresh result, and queried by getSectionCount.
     */
    private val sectionCounts = ArrayList<Pair<String, Int>>()

    override val analyticsScreen = Destination.DISCOVER

    /**
     * The binding is stored before the root view is returned, so onViewCreated can use it straight
     * away.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        DiscoverBinding
            .inflate(inflater, container, false)
            .also {
                binding = it
            }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps no views referenced after the fragment's view is torn
        // down.
        binding = null
    }

    override fun onPause() {
        super.onPause()

        // onPause always runs before onDestroyView, so the binding is still set here. The state
        // comes from whichever layout manager is installed now, which animateOverlay may have
        // replaced.
        layoutManagerState = binding!!.recyclerView.layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()
        // onViewCreated resets MainActivity.shouldRefreshDiscover before the first onResume. On
        // that first resume the flag is therefore false unless something sets it again.
        viewModel.loadDiscover(MainActivity.shouldRefreshDiscover, favoritesListener)

        val userRepository = viewModel.userRepository
        val msg = userRepository.getUserSettings().panicMessage
        // The banner appears only when the settings hold a non-empty panic message and the user
        // has not closed it. The dismissed flag lives in the repository, so later resumes respect
        // it.
        if (!msg.isNullOrEmpty() && !userRepository.panicMessageDismissed) {
            val message = viewModel.userRepository.getUserSettings().panicMessage!!
            with(binding!!.panicBanner) {
                root.viewTreeObserver.run {
                    // A new layout listener is attached on every resume that shows the banner.
                    addOnGlobalLayoutListener(
                        LayoutChangeListener(root, this@DiscoverFragment, this@with, 3),
                    )
                }

                messageText.text = message

                root.run {
                    setVisible(true)
                    // An empty listener makes the banner consume taps, so they do not reach the
                    // views behind it.
                    setOnClickListener {
                        // intentional behaviour, do nothing!
                    }
                }

                closeButton.setOnClick {
                    // The flag is set before the banner is hidden, so later resumes skip the
                    // banner entirely.
                    viewModel.userRepository.panicMessageDismissed = true
                    root.setVisible(false)
                }
            }
        }

        val loyaltyCardUI = binding!!.loyaltyCardView
        // Stamps are refreshed from the repository only when the card is already on screen; a
        // hidden card is left as it is.
        if (loyaltyCardUI.visibility == View.VISIBLE) {
            loyaltyCardUI.updateStamps(viewModel.userRepository.getLoyaltyCard())
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(favoritesViewModel) {
            // When the repository's updateRequired flag is set, it is cleared and the refresh is
            // skipped. Otherwise the shared favourites are refreshed for this new view.
            if (repository.state.updateRequired) {
                repository.state.updateRequired = false
            } else {
                refresh()
            }
        }
        // This is a hard cast, so a host activity that does not implement FavoritesForSaleListener
        // throws ClassCastException here.
        favoritesListener = requireActivity() as FavoritesForSaleListener

        (requireActivity() as? MainActivity)?.let {
            with(viewModel) {
                // The pending flag moves from the activity into the view model and is cleared on
                // the activity, so one request is consumed only once.
                pendingRefresh = it.pendingDiscoverRefresh
                it.pendingDiscoverRefresh = false
            }
        }
        MainActivity.shouldRefreshDiscover = false // Reset flag so its not processed again

        with(viewModel) {
            favoritesStateLiveData.observe(
                viewLifecycleOwner,
                EventObserver {
                    discoverAdapter.updateFavoriteFoodie(it.status)
                },
            )

            searchResultsLiveData.observe(
                viewLifecycleOwner,
                EventObserver {
                    setDisplayedSearchResults(it)
                },
            )

            // Each state event first removes any no-content row and then appends the cards. Only
            // an event marked first slides the loading overlay away.
            currentStateLiveData.observe(
                viewLifecycleOwner,
                EventObserver {
                    discoverAdapter.removeNoContentMessage()
                    discoverAdapter.add(it.discoverCards)
                    if (it.first) {
                        animateOverlay(false)
                    }
                },
            )

            initialStateLiveData.observe(
                viewLifecycleOwner,
                EventObserver {
                    // Initial-state cards are appended without touching the no-content row or the
                    // overlay.
                    discoverAdapter.add(it.discoverCards)
                },
            )

            // get notification that there are no item to be shown
            noContent.observe(
                viewLifecycleOwner,
                EventObserver {
                    discoverAdapter.showNoContentMessage()
                },
            )

            // The screen is passed to HandleGenericServiceError before the observer registers, so
            // the error is attributed to Destination.DISCOVER.
            genericServiceError.observeWithIdentifier(viewLifecycleOwner) {
                HandleGenericServiceError.analyticsScreen(analyticsScreen)
                HandleGenericServiceError.registerObserver(it, this@DiscoverFragment)
            }

            requestError.observe(
                viewLifecycleOwner,
                EventObserver {
                    // The retry action shows the error view's loading state and reruns
                    // updateLocation. The overlay is then hidden so the error is visible.
                    with(binding!!.errorView) {
                        visibility = View.VISIBLE
                        setRefreshOnClickListener(true)
                        setTryAgainOnClickListener {
                            showLoading()
                            updateLocation()
                        }
                    }
                    animateOverlay(false)
                },
            )

            offlineError.observe(
                viewLifecycleOwner,
                EventObserver {
                    with(binding!!.errorView) {
                        visibility = View.VISIBLE
                        setRefreshOnClickListener(false)
                        // The margin is applied only after the error view has laid out with a
                        // non-zero height. It pushes the view below the filter view in search
                        // mode, or below the header otherwise.
                        addOnGlobalLayoutListener {
                            if (height > 0) {
                                val topMargin =
                                    if (searchActive) {
                                        binding!!.filterView.height
                                    } else {
                                        binding!!.header.height
                                    }
                                (layoutParams as FrameLayout.LayoutParams).setMargins(
                                    0,
                                    topMargin,
                                    0,
                                    0,
                                )
                            }
                        }
                    }
                    animateOverlay(false)
                },
            )

            genericError.observe(
                viewLifecycleOwner,
                EventObserver {
                    with(binding!!.errorView) {
                        // Unlike the request error, this path calls showGenericError and leaves
                        // the error view's visibility to that call.
                        showGenericError()
                        setRefreshOnClickListener(true)
                        setTryAgainOnClickListener {
                            showLoading()
                            updateLocation()
                        }
                    }
                    animateOverlay(false)
                },
            )
        }

        with(binding!!) {
            recyclerView.run {
                // Fixed size tells the RecyclerView that adapter changes do not resize the list
                // itself.
                setHasFixedSize(true)
                addItemDecoration(DiscoverItemDecoration())
                addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(
                            recyclerView: RecyclerView,
                            dx: Int,
                            dy: Int,
                        ) {
                            lastScrollY = recyclerView.computeVerticalScrollOffset()
                        }
                    },
                )
                // The touch listener gets the fragment plus a mode argument whose meaning is
                // inside RecyclerViewTouchListener.
                addOnItemTouchListener(
                    RecyclerViewTouchListener(this@DiscoverFragment, 1),
                )
            }

            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter =
                run {
                    // The adapter is stored in discoverAdapter inside run. The apply block that
                    // follows then configures that same instance.
                    DiscoverAdapter().also { discoverAdapter = it }
                }.apply {
                    onItemClick = DiscoverAction(this@DiscoverFragment, 12)

                    onFavoriteClick = DiscoverItemAction(this@DiscoverFragment, 0)
                    onSectionClick = DiscoverItemAction(this@DiscoverFragment, 1)

                    onSeeAllClick = DiscoverAction(this@DiscoverFragment, 13)
                    onBannerClick = DiscoverAction(this@DiscoverFragment, 14)

                    onRetryClick = DiscoverCallback(this@DiscoverFragment, 4)

                    onItemsViewed = DiscoverItemAction(this@DiscoverFragment, 2)
                }
            // onScrollRequest is set after the adapter is attached, through the stored field
            // instead of the apply block.
            discoverAdapter.onScrollRequest = DiscoverAction(this@DiscoverFragment, 1)

            // This runs once the adapter and layout manager exist. On first creation
            // layoutManagerState is null, so the automatic scroll to the bubble can run.
            notifyTabSelected(0)
            updateLocation()

            // If user has not verified their email, show the a banner
            val showVerificationEmailBanner = viewModel.userRepository.shouldVerifyEmail()
            // The banner is shown only when the repository says the email still needs verifying.
            // Otherwise it is hidden explicitly.
            with(verifyEmailBanner) {
                if (showVerificationEmailBanner) {
                    root.run {
                        viewTreeObserver.addOnGlobalLayoutListener(
                            LayoutChangeListener(root, this@DiscoverFragment, this@with, 4),
                        )

                        setVisible(true)

                        setOnClick(DiscoverAction(this@DiscoverFragment, 2))
                    }
                } else {
                    binding!!.verifyEmailBanner.root.setVisible(false)
                }
            }

            // The callback is tied to viewLifecycleOwner, so it is removed when this view is
            // destroyed. Outside search mode it passes the press on.
            activity?.onBackPressedDispatcher?.let { dispatcher ->
                dispatcher.addCallback(
                    viewLifecycleOwner,
                    object : OnBackPressedCallback(true) {
                        override fun handleOnBackPressed() {
                            if (searchActive) {
                                resetDiscover()
                            } else {
                                // The callback disables itself while re-dispatching, otherwise
                                // onBackPressed would route straight back into it; outside search
                                // mode the press then goes to the next callback or the activity
                                // default, and the callback is enabled again for the next search.
                                isEnabled = false
                                activity?.onBackPressedDispatcher?.onBackPressed()
                                isEnabled = true
                            }
                        }
                    },
                )
            }

            // The filter box, location button and search view start hidden. Only the search and
            // cancel listeners are wired here.
            filterView.run {
                filterBox.visibility = View.GONE
                locationButton.visibility = View.GONE
                searchView.applyVisibility(View.GONE)

                setOnSearchListener(DiscoverAction(this@DiscoverFragment, 0))
                setOnCancelListener(DiscoverCallback(this@DiscoverFragment, 0))
            }

            with(loyaltyCardViewBanner) {
                // setOnClickListener marks a view clickable even with a null listener, so the
                // banner absorbs taps without reacting to them.
                setOnClickListener(null)
                viewTreeObserver.addOnGlobalLayoutListener(
                    LayoutChangeListener(this, binding!!, this@DiscoverFragment, 2),
                )
            }

            loyaltyCardView.onCloseButtonClicked =
                DiscoverCallback(this@DiscoverFragment, 2)


            // Both a mobileUserReferral in the settings and a non-null referral status are needed
            // before either referral dialog is considered.
            if (viewModel.userRepository.getUserSettings().mobileUserReferral != null && viewModel.referralStatus() != null) {
                // The welcome dialog is shown in the first round every time. In the second and
                // third rounds it is shown only while that round's per-user seen flag is still
                // false.
                if (viewModel.isFirstRound() ||
                    (viewModel.isSecondRound() && !AppSettings.usersettings.getBoolean("${AppSettings.currentUserId}_userReferralWelcomeDialogSecondRoundSeen", false)) ||
                    (viewModel.isThirdRound() && !AppSettings.usersettings.getBoolean("${AppSettings.currentUserId}_userReferralWelcomeDialogThirdRoundSeen", false))
                ) {
                    // The placement stays FIRST unless the when block below recognises a second or
                    // third round.
                    var analyticsPlacement = AnalyticsPlacement.FIRST
                    ReferralDialogBinding.inflate(LayoutInflater.from(context), coordinator, false)
                        .run {
                            val dialog =
                                AlertDialog.Builder(requireContext()).run {
                                    setView(root)
                                }.run {
                                    create()
                                }.also {
                                    it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                    // The dialog cannot be closed by a back press or an outside
                                    // tap, so the buttons are the only way out.
                                    it.setCanceledOnTouchOutside(false)
                                    it.setCancelable(false)
                                }

                            // A null click listener still makes the root clickable, so taps on the
                            // card do not fall through.
                            root.setOnClickListener(null)

                            // Check if the user has already seen the first round of this dialog
                            when {
                                // In the first round the layout's own content is kept. The when
                                // only restyles the dialog for a returning user in the second or
                                // third round.
                                !viewModel.isFirstRound() && viewModel.isSecondRound() -> {
                                    imageView.run {
                                        setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.fabulous_sign))
                                    }
                                    title.text = getString(R.string.user_referral_welcome_dialog_title_ex_foodie_welcome_back)
                                    subtitle.text = getString(R.string.user_referral_welcome_dialog_description)
                                    secondaryButton.text = getString(R.string.user_referral_welcome_dialog_secondary_button)
                                    primaryButton.text = getString(R.string.user_referral_welcome_dialog_primary_button)
                                    analyticsPlacement = AnalyticsPlacement.SECOND
                                }
                                !viewModel.isFirstRound() && viewModel.isThirdRound() -> {
                                    imageView.run {
                                        setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.fabulous_sign))
                                    }
                                    title.text = getString(R.string.user_referral_welcome_dialog_title_ex_foodie_welcome_back)
                                    subtitle.text = getString(R.string.user_referral_welcome_dialog_description_third_round)
                                    secondaryButton.text = getString(R.string.user_referral_welcome_dialog_secondary_button)
                                    primaryButton.text = getString(R.string.user_referral_welcome_dialog_primary_button)
                                    analyticsPlacement = AnalyticsPlacement.THIRD
                                }
                            }

                            // The listener receives the dialog and an index; index 0 is used for
                            // the secondary button and 1 for the primary button.
                            secondaryButton.setOnClickListener(
                                ReferralDialogClickListener(
                                    this@DiscoverFragment,
                                    dialog,
                                    0,
                                ),
                            )
                            primaryButton.setOnClickListener(
                                ReferralDialogClickListener(
                                    this@DiscoverFragment,
                                    dialog,
                                    1,
                                ),
                            )

                            dialog.show()

                            // One invite-popup event is sent for each display, tagged with the
                            // placement chosen above.
                            viewModel.analytics.trackEvent(AnalyticsEvent.SCREEN_INVITE_POPUP, AnalyticsParam.TYPE, analyticsPlacement.value)

                            // Reset the already seen claimed coupon dialog, for the next round
                            ImpactRepository.userSettings().edit().putBoolean(
                                "${ImpactRepository.currentUserId()}_userReferralClaimedDialogSeen",
                                false,
                            ).apply()
                        }
                } else {
                    // This branch runs when no welcome dialog is due. It checks for an accepted
                    // referral with no unused coupons left.
                    val mobileUserReferral = viewModel.userRepository.getUserSettings().mobileUserReferral
                    if (mobileUserReferral != null &&
                        viewModel.referralStatus() == ReferralStatus.ACCEPTED &&
                        mobileUserReferral.userReferralUnusedCoupons == 0
                    ) {
                        // Only the first coupon in the CLAIMED state counts; without one, no
                        // dialog is shown.
                        val claimedCoupon = mobileUserReferral.userReferralCoupons.firstOrNull { it.state == CouponCodeState.CLAIMED }
                        // The claimed-coupon dialog is shown until the per-user seen flag is set.
                        // Showing the welcome dialog resets that flag to false.
                        if (claimedCoupon != null &&
                            !AppSettings.usersettings.getBoolean("${AppSettings.currentUserId}_userReferralClaimedDialogSeen", false)
                        ) {
                            CouponClaimedDialogBinding.inflate(LayoutInflater.from(context), coordinator, false)
                                .run {
                                    val dialog =
                                        AlertDialog.Builder(requireContext()).run {
                                            setView(root)
                                        }.run {
                                            create()
                                        }.also {
                                            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                                            it.setCanceledOnTouchOutside(false)
                                            it.setCancelable(false)
                                        }

                                    root.setOnClickListener(null)

                                    // The view model records that the dialog was seen before the
                                    // dialog closes, so the dialog does not reappear on the next
                                    // view.
                                    closeButton.setOnClickListener { viewModel.claimedCouponDialogSeen(); dialog.dismiss() }

                                    dialog.show()
                                }
                        }
                    }
                }
            }

            val userBadgeDetails = viewModel.userRepository.getUserSettings().userBadgeDetails
            // Decides which badge, if any, to announce by comparing the current badge details with
            // the history saved for this user. The result is null when there are no details or
            // nothing has changed.
            val pendingBadge: UserBadgeBannerDetail? =
                if (userBadgeDetails != null) {
                    // A missing key falls back to the supplied default. Only a non-empty string is
                    // parsed as saved history.
                    val badgeBannerHistory =
                        AppSettings.appsettings.getString("${AppSettings.currentUserId}_badgeBannerHistory", "")!!
                    val savedUserBadgeDetails =
                        if (badgeBannerHistory.length > 0) {
                            UserBadgeBannerDetailsResponse.fromJson(badgeBannerHistory)
                        } else {
                            null
                        }
                    // With no saved history, the latest achieved badge is saved as history and
                    // announced. Otherwise the latest in-progress badge, if there is one, is saved
                    // and announced.
                    if (savedUserBadgeDetails == null) {
                        val latestAchievedBadge = userBadgeDetails.latestAchievedBadge
                        if (latestAchievedBadge != null) {
                            userBadgeDetails.latestAchievedBadge = latestAchievedBadge
                            ImpactRepository.saveBadgeBannerHistory(userBadgeDetails.toJson())
                            latestAchievedBadge
                        } else {
                            userBadgeDetails.latestInProgressBadge?.also {
                                UserRepository.saveLatestInProgressBadge(userBadgeDetails, it)
                            }
                        }
                    } else {
                        val latestAchievedBadge = userBadgeDetails.latestAchievedBadge
                        val savedAchievedBadge = savedUserBadgeDetails.latestAchievedBadge
                        // An achieved badge is new only when both the current and the saved badge
                        // exist and their ids differ.
                        if (latestAchievedBadge != null &&
                            savedAchievedBadge != null &&
                            latestAchievedBadge.badgeId != savedAchievedBadge.badgeId
                        ) {
                            savedUserBadgeDetails.latestAchievedBadge = latestAchievedBadge
                            ImpactRepository.saveBadgeBannerHistory(savedUserBadgeDetails.toJson())
                            // The history is saved before this subtraction. The announced badge
                            // then shows how many badges were gained, for example 7 current minus
                            // 5 saved gives 2. If either total is null, the count is left
                            // unchanged.
                            latestAchievedBadge.totalBadges?.let { totalBadges ->
                                savedAchievedBadge.totalBadges?.let { savedTotalBadges ->
                                    latestAchievedBadge.totalBadges = totalBadges - savedTotalBadges
                                }
                            }

                            latestAchievedBadge
                        } else {
                            // When no new achieved badge is found, in-progress badges are
                            // compared. Both must exist, or nothing is announced.
                            val latestInProgressBadge = userBadgeDetails.latestInProgressBadge
                            val savedInProgressBadge = savedUserBadgeDetails.latestInProgressBadge
                            if (latestInProgressBadge != null && savedInProgressBadge != null) {
                                if (latestInProgressBadge.badgeId != savedInProgressBadge.badgeId) {
                                    UserRepository.saveLatestInProgressBadge(savedUserBadgeDetails, latestInProgressBadge)
                                    latestInProgressBadge
                                } else {
                                    // With the same badge id, an announcement is made only when
                                    // both progress objects exist and their currentProgress values
                                    // differ.
                                    val savedProgress = latestInProgressBadge.progress
                                    val newProgress = savedInProgressBadge.progress
                                    if (savedProgress != null &&
                                        newProgress != null &&
                                        savedProgress.currentProgress != newProgress.currentProgress
                                    ) {
                                        UserRepository.saveLatestInProgressBadge(savedUserBadgeDetails, latestInProgressBadge)
                                        latestInProgressBadge
                                    } else {
                                        null
                                    }
                                }
                            } else {
                                null
                            }
                        }
                    }
                } else {
                    null
                }

            pendingBadge?.let { badge ->
                val badgeBannerDuration = 8000L
                // The compose view hosts the badge animation and receives this fragment so the
                // animation can call back into it.
                binding!!.composeView.setContent {
                    BadgeAnimationView(
                        parentClass = this@DiscoverFragment,
                        badge = badge,
                    )
                }

                // The banner hides itself after 8000 ms only once the per-user announcement-seen
                // flag is true. Before that, this code sets no timer.
                if (AppSettings.appsettings.getBoolean("${AppSettings.currentUserId}_hasBadgeAnnouncementSeen", false)) {
                    with(viewModel) {
                        // The delay runs in the view model's scope, so it is not cancelled when
                        // this fragment's view goes away.
                        viewModelScope.launch {
                            delay(badgeBannerDuration)
                            hideBadgeBanner()
                        }
                    }
                }
            }
        }

        val mainActivity = this.getActivity() as? MainActivity
        lifecycleScope.launch {
            // Both conditions must hold: the food-rescue sheet is pending, and the activity is
            // a MainActivity whose panicInViewPager is false; a null activity skips the sheet.
            if (AppSettings.hasToShowFoodRescueBottomSheet && mainActivity?.panicInViewPager?.not() == true) {
                // The count of supported businesses comes from the view model inside the
                // coroutine. The sheet is considered only when the count is above zero.
                val amountOfStoresWithEnabledBags = viewModel.getSupportedBusinesses()
                val showBottomSheetWithDelay = amountOfStoresWithEnabledBags > 0
                if (showBottomSheetWithDelay) {
                    // The sheet waits as long as the bubble reveal before it appears.
                    delay(MainActivity.TIME_WAIT_BUBBLE_REVEAL)

                    // Check that you can't navigate away from this fragment while waiting for the bottom sheet
                    if (isAdded) {
                        val bottomSheet =
                            AutoRefundBottomSheetFragment()
                        bottomSheet.show(requireActivity().supportFragmentManager, "AutoRefundBottomSheetFragmentTag")
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the host is a MainActivity. The work runs in lifecycleScope, so it is
     * cancelled when the fragment is destroyed.
     */
    fun notifyTabSelected(index: Int) {
        if (activity is MainActivity) {
            val mainActivity = activity as MainActivity
            lifecycleScope.launch {
                // Only the first tab scrolls, and only before onPause has saved a layout state.
                // After a pause, the saved position is left alone.
                if (index == 0 && layoutManagerState == null) {
                    binding!!.recyclerView.run { layoutManager }?.let {
                        it.startSmoothScroll(
                            object : LinearSmoothScroller(mainActivity) {
                                // SNAP_TO_START scrolls until the bubble's top lines up with the
                                // top of the list, not just until it is visible.
                                override fun getVerticalSnapPreference(): Int = SNAP_TO_START
                            }.apply {
                                targetPosition = discoverAdapter.bubblePosition
                            },
                        )
                        // Waits for the bubble reveal before reporting the adapter's current item
                        // count to creditsOnView.
                        delay(MainActivity.TIME_WAIT_BUBBLE_REVEAL)
                        viewModel.creditsOnView(discoverAdapter.data.size)
                    }
                }
            }
        }
    }

    fun animateBanner(show: Boolean) {
        // Half of the 500 ms slide, used for the fade's duration and for its start delay when
        // showing.
        val duration = 500L / 2
        // The banner travels its own height plus the bottom inset, for example 120 + 40 = 160 px:
        // upward when shown, downward when hidden.
        val offset = bannerInsets?.bottom ?: 0
        binding?.loyaltyCardViewBanner?.let { banner ->
            if (show) {
                banner
                    .animate()
                    .alpha(1f)
                    .setStartDelay(duration)
                    .setDuration(duration)
                banner
                    .animate()
                    .translationY((banner.height + offset) * -1f)
                    .setDuration(500L)
            } else {
                banner
                    .animate()
                    .alpha(0f)
                    .setDuration(duration)
                banner
                    .animate()
                    .translationY(banner.height + offset.toFloat())
                    .setDuration(500L)
            }
        }
    }

    /**
     * Slides the overlay over the list (show) or off the bottom of the screen (hide), and locks or
     * unlocks header collapsing and list scrolling to match.
     */
    internal fun animateOverlay(show: Boolean) {
        // The distance is the full display height in pixels, taken from the display metrics as a
        // Rect height.
        with(displayMetrics.run { Rect(0, 0, widthPixels, heightPixels) }.height().toFloat()) {
            if (show) {
                // When showing, the overlay first jumps to one screen height down so it always
                // slides up from the bottom edge.
                binding!!.overlay.translationY = this
            }
            binding!!.overlay.animate().run {
                translationY(if (show) 0f else this@with)
                setDuration(500L)
                // The clickable state is set both at start and at end, so the overlay takes
                // touches for the whole show animation and releases them once hidden.
                withStartAction { binding!!.run { overlay.isClickable = show } }
                withEndAction { binding!!.run { overlay.isClickable = show } }
                start()
            }
        }
        // Header scrolling is disabled while the overlay is up and enabled again when it goes.
        setToolbarScrollEnabled(!show)
        // Vertical scrolling of the list is locked while the overlay is shown
        binding!!.recyclerView.layoutManager =
            object : LinearLayoutManager(context) {
                override fun canScrollVertically(): Boolean = !show && super.canScrollVertically()
            }
    }

    /**
     * Fades the verify-email banner while moving it up by its own height over 350 ms, then removes
     * it from layout with GONE.
     */
    internal fun hideVerifyEmailBanner() {
        val banner = binding!!.verifyEmailBanner
        val initialTranslationY = banner.root.height

        banner.root
            .animate()
            .alpha(0.0f)
            .translationYBy(-initialTranslationY.toFloat())
            .setDuration(350L)
            .setListener(
                SimpleAnimatorListener().apply {
                    onEnd = {
                        banner.root.visibility = View.GONE
                    }
                },
            ).start()

        // scrollOffset drops by the same height over the same 350 ms, for example from 200 to 120
        // for an 80 px banner.
        ValueAnimator.ofInt(scrollOffset, scrollOffset - initialTranslationY).run {
            addUpdateListener { scrollOffset = it.animatedValue as Int }
            setDuration(350L)
            start()
        }
    }

    /**
     * Leaves search mode. It puts the discover adapter back on the list, clears searchActive and
     * the filter view's search mode, refreshes favourites and hides the overlay.
     */
    fun resetDiscover() {
        binding!!.recyclerView.adapter = discoverAdapter
        searchActive = false
        binding!!.filterView.setSearchMode(false)
        favoritesViewModel.refresh()
        animateOverlay(false)
        setToolbarScrollEnabled(true)
    }

    /**
     * The scroll flags take effect only after the params are set back on the header, which is why
     * both branches reassign layoutParams.
     */
    private fun setToolbarScrollEnabled(isEnabled: Boolean) {
        (binding!!.header.layoutParams as AppBarLayout.LayoutParams).run {
            if (isEnabled) {
                // SCROLL with ENTER_ALWAYS lets the header scroll away and come back on any
                // downward scroll. NO_SCROLL pins it in place.
                scrollFlags =
                    AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
                binding!!.header.layoutParams = this
            } else {
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_NO_SCROLL
                binding!!.header.layoutParams = this
            }
        }
    }

    /**
     * Returns the count paired with the first matching key, or 0 if none matches. For example,
     * after a search with 3 and 2 for-sale results, FOR_SALE gives 5.
     */
    fun getSectionCount(section: String): Int =
        sectionCounts
            .filter {
                it.first == section
            }.let { if (it.isNotEmpty()) it[0].second else 0 }

    /**
     * Shows search results in the list. It clears the error and loading views, reattaches the
     * adapter, records the section counts, appends the results, hides the overlay and turns search
     * mode on.
     */
    private fun setDisplayedSearchResults(searchResults: SearchResults) {
        binding!!.errorView.visibility = View.GONE
        binding!!.errorView.setImageUrl(null)
        binding!!.loadingView.visibility = View.GONE

        with(binding!!.recyclerView) {
            with(discoverAdapter) {
                adapter = this
                removeNoContentMessage()
                with(searchResults) {
                    // The counts are replaced, not merged, so they always describe only the latest
                    // search. FOR_SALE is the sum of sfsCount and mfsCount.
                    sectionCounts.apply {
                        clear()
                        add(MAGIC to countMagic)
                        add(FOR_SALE to (sfsCount + mfsCount))
                        add(REFERRED to refCount)
                    }

                    // Results are appended after removeNoContentMessage, so a no-content row left
                    // from an earlier state does not stay above them.
                    add(data)
                }
            }
        }

        animateOverlay(false)
        // Set after the overlay is hidden, so the back press and updateLocation treat the list as
        // being in search mode from here on.
        searchActive = true

        binding!!.recyclerView.grabFocus()
    }

    /**
     * Only an intent whose "refresh" extra is true clears anything. The loading view appears, the
     * section counts are emptied and the adapter's data is wiped.
     */
    fun onRefreshResult(data: Intent) {
        if (data.getBooleanExtra("refresh", false)) {
            binding!!.loadingView.visibility = View.VISIBLE
            sectionCounts.clear()
            discoverAdapter.data.clear()
            discoverAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Copies the stored location name and state into the location view and re-registers its change
     * callback on every call.
     */
    fun updateLocation() {
        val compoundLocationView = binding!!.locationView
        // The name is read from the current user's settings key. A missing key yields the supplied
        // default instead of null, which is why !! is used here.
        val locationName = ImpactRepository.userSettings().getString("${ImpactRepository.currentUserId()}_yourlocation", "")!!
        compoundLocationView.setLocationName(locationName)

        compoundLocationView.setLocationState(ImpactRepository.locationState())

        binding!!.locationView.setOnChangeLocation(DiscoverCallback(this@DiscoverFragment, 1))

        // In search mode, a SearchFragment found under the tag FRAGMENT_SEARCH is told to refresh
        // its location too; any other fragment under that tag is ignored.
        if (searchActive) {
            val fragment = childFragmentManager.findFragmentByTag("FRAGMENT_SEARCH")
            if (fragment is SearchFragment) {
                fragment.refreshLocation()
            }
        }
    }
}
