/*
 * Turns callbacks from the item detail screen into view updates and view-model calls, using one
 * handler class whose behaviour is picked by the branch number given at construction. invoke casts
 * its untyped parameter to the type that branch expects and then works mostly on the activity's
 * binding and view model. Branch 0 binds a full BasicItem into every section of the screen, and
 * branch 1 fills the alternatives panel with other items. The remaining branches show progress,
 * react to finished operations, close the view, track impressions, and toggle favorites. The class
 * creates further instances of itself for branches 7, 8 and 11 and hands them to child views as
 * callbacks, so one screen can hold several handlers at once.
 */
package app.dispatch

import C7.ImpressionEvent
import J7.DateFormatUtil
import R7.ViewUtils
import T4.GlobalLayoutAction
import X6.AlertDialogBuilder
import X6.RatingItem
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.model.remote.item.DonationsItemInformation
import com.app.tgtg.model.remote.item.MagicBagItemInformation
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ItemType
import com.app.tgtg.model.remote.item.response.PackagingOptions
import i5.FavoriteClickAction
import i5.ItemListAdapter
import navigation.Navigation
import androidx.compose.ui.graphics.toArgb
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import p6.FavoriteEvent
import w4.FoodSafetyClickListener
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import java.text.DecimalFormat
import java.util.Locale

// ---------------------------------------------------------------------------
// ITEM VIEW HANDLER (callbacks of ItemViewActivity, selected by branch)
// ---------------------------------------------------------------------------
class ItemViewHandler(val activity: ItemViewActivity, val branch: Int) : (Any?) -> Unit {
    /**
     * Branches 0 to 5 cast with "as T? ?: return", so a null parameter leaves the screen
     * unchanged. Branches 6 to 10 and the else branch cast to a non-null type, so a null or
     * wrongly typed parameter throws there.
     */
    override fun invoke(param: Any?) {
        when (branch) {
            0 -> {
                // Binds the whole detail screen for one item. This branch assigns views without
                // first resetting them, so calling it again for a new item overwrites earlier
                // state only for the views it touches.
                val basicItem = param as BasicItem? ?: return
                with(activity.binding) {
                    // An unavailable item gets a dimmed cover at 0.4 alpha, a hidden tag banner
                    // and the sold-out panel. An available item resets the cover and the banner to
                    // full alpha and hides the panel.
                    if (ViewUtils.isItemAvailable(basicItem)) {
                        imgCover.alpha = 1.0f
                        tvTagBanner.alpha = 1.0f
                        vNotYetAvailableInfo.visibility = View.GONE
                    } else {
                        // The sold-out path first runs prepareLayout and registers a global layout
                        // action on the bottom navigation. It then makes the navigation bar and
                        // its shadow visible before it dims the cover.
                        activity.prepareLayout()
                        bottomNav.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutAction(2, bottomNav, this))
                        bottomNavShadow.visibility = View.VISIBLE
                        bottomNavLayout.visibility = View.VISIBLE

                        imgCover.alpha = 0.4f
                        tvTagBanner.alpha = 0f

                        vNotYetAvailableInfo.visibility = View.VISIBLE
                        with(vNotYetAvailableInfo) {
                            // The item is read back into a local after it is assigned, so the null
                            // check can smart-cast it for the lines that follow.
                            item = basicItem
                            val soldOutItem = item
                            if (soldOutItem != null) {
                                // The sold-out info button gets SoldOutFavoriteClickListener
                                // branch 8, holding this panel and the sold-out item.
                                binding.btnSoldOutInfo.setOnClickListener(
                                    SoldOutFavoriteClickListener(8, this, soldOutItem)
                                )
                                val nextSalesStart = soldOutItem.nextSalesWindowPurchaseStart
                                // A null or empty next-sale start shows the generic text.
                                // Otherwise the time is formatted, and the text uses the same-day
                                // string when that start is today and the other-day string when it
                                // is not.
                                if (!nextSalesStart.isNullOrEmpty()) {
                                    binding.tvNextSale.text = if (DateFormatUtil.isToday(soldOutItem.nextSalesWindowPurchaseStart)) {
                                        context.getString(2132018139, DateFormatUtil.formatTime(context, soldOutItem.nextSalesWindowPurchaseStart))
                                    } else {
                                        context.getString(2132018140, DateFormatUtil.formatTime(context, soldOutItem.nextSalesWindowPurchaseStart))
                                    }
                                } else {
                                    binding.tvNextSale.text = context.getString(2132018141)
                                }
                                // The favorite prompt inside the panel appears only while the item
                                // is not yet a favorite.
                                binding.clSoldOutFavView.visibility = if (!soldOutItem.favorite) View.VISIBLE else View.GONE
                            }
                        }
                        // The panel's favorite callback is this class with branch 11, which falls
                        // into the else branch and toggles the view model's selected item.
                        vNotYetAvailableInfo.onFavoriteClick = ItemViewHandler(activity, 11)
                    }

                    ViewUtils.loadImage(basicItem.information.coverPicture.currentUrl, imgCover)
                    ViewUtils.loadLogo(basicItem.logoPicture.currentUrl, imgLogo)
                    // The top name falls back to an empty string when the name is null. The bottom
                    // name is assigned as it is.
                    tvCompanyNameTop.text = basicItem.store.storeNameAndBranch.orEmpty()
                    tvCompanyNameBottom.text = basicItem.store.storeNameAndBranch
                    titleView.bind(basicItem, activity)
                    pickupLocationView.item = basicItem
                    pickupLocationView.binding.tvLocation.text = basicItem.pickupLocation.address.streetAddress
                    // The contact-store button is routed to CallbackDispatcher branch 2 on the
                    // pickup location view.
                    ViewUtils.setOnClick(pickupLocationView.binding.buttonContactStore, CallbackDispatcher(pickupLocationView, 2))

                    with(descriptionView) {
                        item = basicItem
                        val vb = binding
                        // A blank description shows a placeholder block and hides the divider. The
                        // placeholder title is the charity string for CHARITY items and a general
                        // string for every other type. A non-blank description is shown instead,
                        // with a layout listener added on the description view.
                        if (ViewUtils.isBlank(basicItem.information.description)) {
                            when (basicItem.itemType) {
                                ItemType.CHARITY -> {
                                    vb.llryDesciption.visibility = View.VISIBLE
                                    vb.tvDesciptionTitle.setText(2132018090)
                                }
                                else -> {
                                    vb.llryDesciption.visibility = View.VISIBLE
                                    vb.tvDesciptionTitle.setText(2132018089)
                                }
                            }
                            vb.llryDiv.visibility = View.GONE
                        } else {
                            vb.llryDesciption.visibility = View.GONE
                            vb.llryDiv.visibility = View.VISIBLE
                            vb.tvDesciption.text = basicItem.information.description
                            viewTreeObserver.addOnGlobalLayoutListener(DescriptionLayoutListener(this, this, vb, 1))
                        }
                        // Chips are cleared first, so binding again does not stack duplicate tags.
                        // At most two chips are added, and the group is hidden only when both
                        // builders return null.
                        vb.chipGroupTags.removeAllViews()
                        val firstTag = ViewUtils.buildFirstTag(context, basicItem)
                        val secondTag = ViewUtils.buildSecondTag(context, basicItem)
                        if (firstTag != null) vb.chipGroupTags.addView(tagChip(firstTag))
                        if (secondTag != null) vb.chipGroupTags.addView(tagChip(secondTag))
                        if (firstTag == null && secondTag == null) vb.chipGroupTags.visibility = View.GONE
                        vb.nestedScrollDescription.setContentDescription("${resources.getString(2132018098)}... ${basicItem.information.description}")
                        ViewUtils.setOnClick(vb.btnReportNoResponse, FoodSafetyClickListener(10, activity, this))
                        // The smiley report link exists only on MagicBagItemInformation, and the
                        // extra link only on DonationsItemInformation with
                        // additionalItemProperties. For other information types, both views keep
                        // their current visibility.
                        val magic = basicItem.information as? MagicBagItemInformation
                        val smileyLink = magic?.smileyReportLink
                        if (smileyLink != null) {
                            vb.cSmiley.visibility = View.VISIBLE
                            ViewUtils.setOnClick(vb.cSmiley, FoodSafetyClickListener(11, this, smileyLink))
                        }
                        val donations = basicItem.information as? DonationsItemInformation
                        if (donations?.additionalItemProperties != null) {
                            vb.cryLink.visibility = View.VISIBLE
                            ViewUtils.setOnClick(vb.cryLink, CallbackDispatcher(activity, 1))
                        }
                        trackEvent = ItemTrackEventCallback(activity, 1)
                    }

                    ratingView.item = basicItem
                    with(ratingView.binding) {
                        val averageOverallRating = basicItem.information.averageOverallRating
                        // A present average rating shows the score, the reasons and the count
                        // text. A missing rating shows a single placeholder card instead.
                        if (averageOverallRating != null) {
                            tvGoodFeedbackTitle.visibility = View.VISIBLE
                            ratingLayout.visibility = View.VISIBLE
                            tvGoodFeedback.visibility = View.VISIBLE
                            ratingCountLayout.visibility = View.VISIBLE
                            // "#.0" always prints one decimal and drops a leading zero, so 4.26
                            // becomes "4.3 / 5.0" and 0.5 becomes ".5 / 5.0".
                            tvRate.text = DecimalFormat("#.0").format(averageOverallRating.rating) + " / 5.0"
                            if (ViewUtils.hasItems(basicItem.information.positiveRatingReasons)) {
                                val reasons = basicItem.information.positiveRatingReasons
                                if (reasons != null) {
                                    val context = ratingView.context
                                    // Reasons are matched after uppercasing, so case does not
                                    // matter, and unknown reasons are skipped. Each item's
                                    // position is its index in the original list plus one, so a
                                    // skipped reason leaves a gap. For example, an unknown reason
                                    // at index 0 gives the next match position 2.
                                    for ((i, reason) in reasons.withIndex()) {
                                        when (reason.uppercase(Locale.getDefault())) {
                                            "POSITIVE_FEEDBACK_DELICIOUS_FOOD" -> ratingView.addItem(RatingItem(context, 2131231131, context.getString(2132018112), i + 1))
                                            "POSITIVE_FEEDBACK_QUICK_COLLECTION" -> ratingView.addItem(RatingItem(context, 2131231135, context.getString(2132018120), i + 1))
                                            "POSITIVE_FEEDBACK_GREAT_VARIETY" -> ratingView.addItem(RatingItem(context, 2131231134, context.getString(2132018124), i + 1))
                                            "POSITIVE_FEEDBACK_GREAT_QUANTITY" -> ratingView.addItem(RatingItem(context, 2131231132, context.getString(2132018111), i + 1))
                                            "POSITIVE_FEEDBACK_FRIENDLY_STAFF" -> ratingView.addItem(RatingItem(context, 2131231136, context.getString(2132018117), i + 1))
                                            "POSITIVE_FEEDBACK_GREAT_VALUE" -> ratingView.addItem(RatingItem(context, 2131231133, context.getString(2132018123), i + 1))
                                        }
                                    }
                                }
                            }
                            // Counts of zero or less are raised to 1, so they choose the singular
                            // strings. For example, ratingCount 0 and monthCount 6 end in the
                            // string that takes only the month count, filled with "6".
                            val ratingCount = averageOverallRating.ratingCount.let { if (it > 0) it else 1 }
                            val monthCount = averageOverallRating.monthCount.let { if (it > 0) it else 1 }
                            val context = ratingView.context
                            if (ratingCount == 1) {
                                if (monthCount == 1) tvGoodFeedback.text = context.getString(2132018113)
                                else tvGoodFeedback.text = String.format(context.getString(2132018114), monthCount.toString())
                            } else {
                                if (monthCount == 1) tvGoodFeedback.text = String.format(context.getString(2132018115), ratingCount.toString())
                                else tvGoodFeedback.text = String.format(context.getString(2132018116), ratingCount.toString(), monthCount.toString())
                            }
                            val items = ratingView.items
                            // Top reasons appear only when the view holds three or more items, and
                            // then only the first three are moved. A view can have just one
                            // parent, so an item that already has one is removed from
                            // topReasonsLayout before it is added.
                            if (items.isNotEmpty() && items.size >= 3) {
                                topReasonsLayout.visibility = View.VISIBLE
                                // only the first three reasons are shown
                                val threeItems = items.filterIndexed { index, _ -> index < 3 }
                                for (item in threeItems) {
                                    if (item.parent != null) topReasonsLayout.removeView(item)
                                    topReasonsLayout.addView(item)
                                }
                            }
                        } else {
                            tvGoodFeedbackTitle.visibility = View.GONE
                            // The no-rating layout is emptied before the placeholder card is
                            // added, so rebinding keeps exactly one card. That card is built at
                            // position 0 with its own icon, title and description.
                            noRatingLayout.removeAllViews()
                            val context = ratingView.context
                            val noRatingItem = RatingItem(context)
                            noRatingItem.title = context.getString(2132018119)
                            noRatingItem.iconRes = 2131231718
                            noRatingItem.description = context.getString(2132018118)
                            noRatingItem.position = 0
                            noRatingItem.bindViews()
                            ratingView.binding.noRatingLayout.addView(noRatingItem)
                            noRatingLayout.visibility = View.VISIBLE
                        }
                    }

                    with(packagingInfoView) {
                        item = basicItem
                        with(binding) {
                            // Manufacturer stores ignore the packaging option. They get their own
                            // title, 16 dp of left padding and no show-more button. For other
                            // stores, UNKNOWN hides the whole container and each other option sets
                            // a title string. The two additional-charges options use getText,
                            // which keeps any styling in the resource.
                            if (basicItem.store.isManufacturer) {
                                packagingInfoTitle.text = context.getString(2132018414)
                                val padding = ViewUtils.dpToPx(16)
                                packagingInfoTitle.setPadding(padding, 0, 0, 0)
                                buttonShowMore.visibility = View.GONE
                            } else when (basicItem.information.packagingOption) {
                                PackagingOptions.UNKNOWN -> packagingInfoContainer.visibility = View.GONE
                                PackagingOptions.CANT_BRING_ANYTHING -> packagingInfoTitle.text = context.getString(2132018104)
                                PackagingOptions.BAG_ALLOWED -> packagingInfoTitle.text = context.getString(2132018103)
                                PackagingOptions.MUST_BRING_BAG -> packagingInfoTitle.text = context.getString(2132018105)
                                PackagingOptions.MUST_BRING_PACKAGING -> packagingInfoTitle.text = context.getString(2132018106)
                                PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY -> packagingInfoTitle.text = context.getText(2132018132)
                                PackagingOptions.ADDITIONAL_CHARGES_MANDATED -> packagingInfoTitle.text = context.getText(2132018135)
                            }
                        }
                    }

                    // The view model is marked loaded only after the sections above have been
                    // bound.
                    activity.viewModel().loaded = true

                    // first tag with a long text that is not the dynamic price tag
                    val tag = basicItem.itemTags?.find { tag -> tag.id != "DYNAMIC_PRICE" && tag.longText != null }
                    // The banner changes only when a matching tag is found. Its text, background
                    // and text colour all come from that tag, with both colours looked up by the
                    // tag id.
                    if (tag != null) {
                        val longText = tag.longText
                        if (longText != null) {
                            tvTagBanner.text = longText
                            tvTagBanner.setBackgroundColor(ViewUtils.getTagBackgroundColor(tag.id).toArgb())
                            tvTagBanner.setTextColor(ViewUtils.getTagTextColor(tag.id).toArgb())
                        }
                    }
                    itemTags.setTags(basicItem.itemTags ?: emptyList())
                    // The tag row is hidden when the tag list is null or empty.
                    itemTags.visibility = if (basicItem.itemTags.isNullOrEmpty()) View.GONE else View.VISIBLE
                    favoriteButton.setFavorite(basicItem.favorite, false, true)
                    // selectedItem must be non-null here, or the "!!" throws. Favorite changes on
                    // it are forwarded to CallbackDispatcher branch 0.
                    activity.viewModel().selectedItem.value!!.setOnFavoriteChangedListener(CallbackDispatcher(this, 0))
                    // Charity items hide the sold-out panel even when the code above just showed
                    // it. They also hide price, favorite, share, ratings, the report button and
                    // packaging info, and they hide tags when exactly one item is available.
                    if (basicItem.itemType == ItemType.CHARITY) {
                        vNotYetAvailableInfo.visibility = View.GONE
                        favoriteTooltipContainer.visibility = View.GONE
                        titleView.binding.priceLayout.visibility = View.GONE
                        favoriteButton.visibility = View.GONE
                        ibShare.visibility = View.GONE
                        titleView.binding.llRating.visibility = View.GONE
                        titleView.binding.tvNoRating.visibility = View.GONE
                        ratingView.visibility = View.GONE
                        descriptionView.binding.btnReportNoResponse.visibility = View.GONE
                        packagingInfoView.visibility = View.GONE
                        if (basicItem.itemsAvailable == 1) itemTags.visibility = View.GONE
                    }
                }
            }

            1 -> {
                // Fills the alternatives panel. A null or empty list returns before any callbacks
                // are wired.
                val items = param as List<BasicItem>? ?: return
                if (items.isEmpty()) return
                with(activity.binding) {
                    // The selected item must be present here, since "!!" throws on null.
                    val currentItem = activity.viewModel().selectedItem.value!!
                    vWhyNotAvailable.item = currentItem
                    vWhyNotAvailable.impressionHelper = activity.impressionHelper
                    // Items with the current item's id are dropped. When the current id is null,
                    // nothing is dropped.
                    val filtered = items.filter {
                        val currentId = vWhyNotAvailable.item?.information?.itemId
                        !(if (currentId == null) false else it.information.itemId == currentId)
                    }
                    // An adapter, a scroll listener and the texts are set only when at least one
                    // alternative remains. The callbacks below are wired in every case.
                    if (ViewUtils.hasItems(filtered)) {
                        val adapter = ItemListAdapter(filtered, FavoriteClickAction(vWhyNotAvailable, 0))
                        vWhyNotAvailable.adapter = adapter
                        vWhyNotAvailable.binding.recyclerView.adapter = adapter
                        vWhyNotAvailable.binding.recyclerView.addOnScrollListener(ImpressionScrollListener(vWhyNotAvailable, 2))
                        vWhyNotAvailable.binding.tvOops.text = vWhyNotAvailable.context.getText(2132018128)
                        vWhyNotAvailable.binding.tvOops2.text = vWhyNotAvailable.context.getText(2132018127)
                        vWhyNotAvailable.trackImpressions()
                    }
                    // Favorite clicks go to branch 7, closing goes to ItemViewAction branch 2, and
                    // impressions go to branch 8.
                    vWhyNotAvailable.onFavoriteClick = ItemViewHandler(activity, 7)
                    vWhyNotAvailable.onCloseButtonClicked = ItemViewAction(activity, 2)
                    vWhyNotAvailable.impressionListener = ItemViewHandler(activity, 8)
                    nearByStoresBottomView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutAction(1, nearByStoresBottomView, activity))
                }
            }

            // A non-null flag switches the centre progress indicator between visible and gone.
            2 -> { val show = param as Boolean? ?: return; with(activity.binding) { progressCenter.visibility = if (show) View.VISIBLE else View.GONE } }
            // Only true shows the quick-info control. False does nothing, so this branch never
            // hides it.
            3 -> { val checked = param as Boolean? ?: return; if (checked) activity.binding.quickInfoControlView.show() }
            4 -> {
                val success = param as Boolean? ?: return
                // A failed result shows a short toast, and the screen is left in both cases unless
                // it is already finishing. As the root of its task it navigates onward with
                // clearStack false; otherwise it simply finishes.
                if (!success) android.widget.Toast.makeText(activity, activity.getString(2132018107), android.widget.Toast.LENGTH_SHORT).show()
                if (!activity.isFinishing) {
                    if (activity.isTaskRoot) {
                        Navigation(activity).apply { clearStack = false }.navigate()
                    } else {
                        activity.finish()
                    }
                }
            }
            5 -> {
                val hasItems = param as Boolean? ?: return
                // Any non-null parameter shows the same dialog. The back key cannot cancel it, but
                // a touch outside can, and OK runs ItemViewAction branch 1.
                AlertDialogBuilder(activity).apply {
                    messageId = 2132018108
                    positiveLabel = android.R.string.ok
                    isCancelable = false
                    isCanceledOnTouchOutside = true
                    positiveAction = ItemViewAction(activity, 1)
                }.show()
            }
            6 -> {
                // The cast only checks that the parameter is a View. The close then happens the
                // same way as in branch 9.
                param as View
                activity.closeView()
            }
            7 -> {
                val event = param as FavoriteEvent
                // The favorite event must also be an Item, or this cast throws. The toggle runs in
                // the view model's scope.
                val item = event as Item
                val viewModel = activity.viewModel()
                viewModel.viewModelScope.launch { viewModel.toggleFavorite(item) }
            }
            8 -> {
                // Impressions from the alternatives list are passed to the view model's tracker.
                val event = param as ImpressionEvent
                activity.viewModel().impressionTracker.track(event)
            }
            9 -> {
                param as View
                activity.closeView()
            }
            10 -> {
                // The parameter is only type-checked as an Animation. The branch then prepares the
                // layout and starts loading alternatives.
                param as Animation
                activity.prepareLayout()
                val viewModel = activity.viewModel()
                viewModel.viewModelScope.launch { viewModel.loadAlternatives() }
                with(activity.binding) {
                    // The bar starts 1.5 times its height below its place and slides up over 1000
                    // ms, and fillAfter keeps it at its end position. For example, a 200 px bar
                    // starts 300 px lower.
                    val dy = (bottomNav.height * 1.5).toFloat()
                    val anim = TranslateAnimation(0f, 0f, dy, 0f).apply { duration = 1000; fillAfter = true }
                    bottomNav.startAnimation(anim)
                    activity.viewModel().refresh()
                    tvDynamicPricingInfo.text = activity.getText(2132019165)
                }
            }
            else -> {
                // Branch 11 and every other unmatched number end up here. The parameter is only
                // type-checked, and the view model's selected item is toggled instead; nothing
                // happens when that item is null.
                param as BasicItem
                val selected = activity.viewModel().selectedItem.value as BasicItem?
                if (selected != null) {
                    val viewModel = activity.viewModel()
                    viewModel.viewModelScope.launch { viewModel.toggleFavorite(selected) }
                }
            }
        }
    }
}
