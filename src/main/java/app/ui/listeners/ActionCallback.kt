/*
 * Runs one of several UI callbacks behind a single function object: the caller picks a branch with
 * caseIndex and captures the objects it needs as receiver and payload, then calls invoke with any
 * argument. Each branch casts receiver, payload and, where used, the invoke argument to the types
 * it expects, so a mismatch throws ClassCastException before any work is done. The branches cover
 * opening maps and links, navigation and analytics, attachment and form handling, settings toggles
 * and dialogs, a countdown timer, share intents, address state selection and list filtering. Every
 * branch returns Unit, so the result only satisfies the function type.
 */
package app.ui.listeners

import android.content.Context
import android.graphics.Color
import app.network.serialization.LambdaDispatcher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.viewModelScope
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.launch
import addresses.AddressItem
import addresses.AddressItemHolder
import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import callbacks.DialogAction
import checkout.DelayedRunnable
import clicks.DialogClickListener
import composables.VoucherListItemContent
import confirmations.RequestResultAction
import countdown.CountdownBinding
import countdown.CountdownController
import countdown.CountdownJob
import databinding.DialogEmailMissingBinding
import databinding.HiddenStoresBinding
import databinding.NotificationSettingsBinding
import com.app.tgtg.databinding.RecommendFragmentBinding
import X6.AlertDialogBuilder
import dialogs.ConfirmationDialogFragment
import app.discover.careers.CareersCardView
import app.discover.careers.DiscoverRowHolder
import discoverrow.DiscoverRowView
import app.discover.careers.LinkRowView
import discover.SeltaRiaAdapter
import hiddenstores.DelayedUpdateRunnable
import hiddenstores.VerifyStoreCodeJob
import app.di.openMap
import navigation.DateFormatUtil
import navigation.Destination
import chatsettings.NotificationSettingsViewModel
import formatting.PriceFormatter
import recommendstore.RecommendStoreSubmitJob
import referral.ReferralLink
import state.LoadingState
import suggestions.SuggestionReason
import tracking.AnalyticsParams
import transitions.ApplicationProvider
import contextutils.ContextUtils
import R7.ViewUtils
import vouchers.VoucherDetailsJob

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView

import u4.BaseActivity
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketActivity
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItemsRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.activities.tabmepage.contactus.ContactUsActivity
import com.app.tgtg.activities.tabmepage.settings.hiddenstores.HiddenStoresActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.tabmepage.settings.vouchers.VoucherActivity
import com.app.tgtg.activities.tabmepage.storelogin.RecommendStoreFragment
import com.app.tgtg.activities.tabprofile.userreferral.InviteFriendsActivity
import com.app.tgtg.model.remote.Server
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.user.response.AddressField
import com.app.tgtg.model.remote.user.response.AddressViolation
import com.app.tgtg.model.remote.voucher.BasicVoucher

// Shared callback body for several screens; caseIndex selects which one runs
// with the captured receiver and payload.
class ActionCallback(val caseIndex: Int,
                     val receiver: Any?,
                     val payload: Any?) : (Any?) -> Any? {
    /**
     * Dispatches on caseIndex; the unchecked casts are needed because receiver, payload and value
     * arrive as Any? and generic types such as MutableState<Any?> cannot be checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (caseIndex) {
            // Map button on a store row: records the event, then opens the store location in a
            // map.
            0 -> {
                val boundV = receiver as BucketRowView
                val storeInfo = payload as StoreInformation
                // Analytics is sent only when the view sits directly in a StoreViewActivity; the
                // map still opens from any Activity context.
                val activity = boundV.context as? StoreViewActivity
                if (activity != null) {
                    val viewModel = activity.getViewModel()
                    viewModel.eventTrackingManager.trackEvent(
                        AnalyticsEvent.ACTION_FIND_STORE,
                        AnalyticsParams.of(AnalyticsParam.METHOD to "Map")
                    )
                }
                // The map opens only when both a street address and coordinates exist; if either
                // is null the tap is tracked but does nothing else.
                val location = storeInfo.storeLocation
                if (location.address.streetAddress != null
                    && location.latLngInfo != null
                ) {
                    // The view's context must itself be an Activity, not a wrapper around one, or
                    // this cast throws.
                    val context = (boundV.context as Activity?)!!
                    val latLngInfo = location.latLngInfo
                    // The !! cannot fail here because latLngInfo was checked for null just above.
                    val latitude = latLngInfo!!.latitude
                    val latLngInfo2 = location.latLngInfo
                    val longitude = latLngInfo2!!.longitude
                    openMap(context, latitude, longitude)
                }
                return Unit
            }
            // "See all" on a discover bucket: the bucket's display type picks the target, and the
            // payload must be a BucketItemsRow.
            1 -> {
                val boundV = receiver as DiscoverRowView
                val discoverRow = payload as DiscoverRow
                val discoverBucket = (discoverRow as BucketItemsRow).bucket
                val displayType = discoverBucket.displayType
                // "FAVORITES" and "MANUFACTURER" switch tabs inside MainActivity; every other
                // display type opens BrowseBucketActivity with the bucket's filler type, display
                // type and title as extras.
                if (displayType == "FAVORITES") {
                    // unwrap is used so the cast works when the view's context is a wrapper around
                    // MainActivity.
                    val context = ContextUtils.unwrap(boundV.context) as MainActivity
                    context.navigateTo(Destination.FAVORITES)
                } else if (displayType == "MANUFACTURER") {
                    val context = ContextUtils.unwrap(boundV.context) as MainActivity
                    context.navigateTo(Destination.MANUFACTURER, "Manufacturer_Bucket")
                } else {
                    val intent = Intent(boundV.context, BrowseBucketActivity::class.java)
                    intent.putExtra("FILLER_TYPE", discoverBucket.fillerType)
                    intent.putExtra("DISPLAY_TYPE", discoverBucket.displayType)
                    intent.putExtra("TITLE", discoverBucket.bucketTitle)
                    val activity = ContextUtils.unwrap(boundV.context) as Activity
                    activity.startActivity(
                        intent,
                        ApplicationProvider.makeCustomAnimation(
                            activity, 2130772026, 2130772032
                        )
                    )
                }
                // Runs after whichever of the three branches was taken, so every "see all" tap is
                // tracked with the bucket's filler type.
                boundV.eventTrackingManager.trackEvent(
                    AnalyticsEvent.ACTION_SEE_ALL_CLICKED,
                    AnalyticsParams.of(
                        AnalyticsParam.DISCOVER_BUCKET to discoverBucket.fillerType
                    )
                )
                return Unit
            }
            // Opens the payload string as a URI with ACTION_VIEW; if no installed app can handle
            // it, startActivity throws ActivityNotFoundException.
            2 -> {
                val boundV = receiver as CareersCardView
                val str = payload as String
                val activity = ContextUtils.unwrap(boundV.context) as BaseActivity
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(str))
                )
                return Unit
            }
            // Forwards a row tap to the holder so it shows that row's bucket; the payload must be
            // a BucketItemsRow.
            3 -> {
                val boundV = receiver as DiscoverRowHolder
                val item = payload as DiscoverRow
                boundV.showBucket((item as BucketItemsRow).bucket)
                return Unit
            }
            // Same URL handling as case 2, but for a link row.
            4 -> {
                val boundV = receiver as LinkRowView
                val str = payload as String
                val activity = ContextUtils.unwrap(boundV.context) as BaseActivity
                activity.startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(str))
                )
                return Unit
            }
            // Passes the item to the adapter's favorite listener; when filler is null the click is
            // silently ignored.
            5 -> {
                val boundV = receiver as SeltaRiaAdapter
                val seltaRiaItem = payload as com.app.tgtg.model.remote.item.response.SeltaRiaItem
                val listener = boundV.filler
                if (listener != null) {
                    listener.onFavoriteClick(seltaRiaItem)
                }
                return Unit
            }
            // Removes one attachment: the payload is the attachment's view, and its child position
            // in attachmentsLayout is also used as the index into the view model's attachments
            // list.
            6 -> {
                val boundV = receiver as ContactUsActivity
                val view = payload as View
                val binding = boundV.binding
                // This only stays consistent while the child views of attachmentsLayout and the
                // attachments list are kept in the same order.
                val index = binding.attachmentsLayout.indexOfChild(view)
                val binding2 = boundV.binding
                binding2.attachmentsLayout.removeViewAt(index)
                boundV.getViewModel().attachments.removeAt(index)
                // The add button shows again once fewer than two attachments remain; for example,
                // removing one of two leaves 1, and 1 < 2 makes it visible.
                val isVisible = boundV.getViewModel().attachments.size < 2
                val binding3 = boundV.binding
                ContactUsActivity.setViewsVisible(isVisible, binding3.addAttachmentButton)
                return Unit
            }
            // Submits a hidden-store code typed into the payload binding's input.
            7 -> {
                val boundV = receiver as HiddenStoresActivity
                val hiddenStoresBinding = payload as HiddenStoresBinding
                // Surrounding whitespace is trimmed first, so "  AB12 " is sent as "AB12" and
                // input made only of spaces counts as empty.
                val storeCode = hiddenStoresBinding.codeInput.text.toString().trim()
                // A non-empty code shows the loading view and starts verification in the view
                // model's scope; an empty code goes to onEmptyCode instead.
                if (storeCode.length > 0) {
                    boundV.binding.loadingView.visibility = View.VISIBLE
                    val viewModel = boundV.getViewModel()
                    viewModel.viewModelScope.launch(block = VerifyStoreCodeJob(viewModel, storeCode))
                } else {
                    boundV.onEmptyCode()
                }
                // The keyboard is hidden in both outcomes.
                ViewUtils.hideKeyboard(boundV)
                return Unit
            }
            // The email toggle changed: value is its new state. Email notifications need a stored
            // email address, so that is checked first.
            8 -> {
                val boundV = receiver as NotificationSettingsActivity
                val notificationSettingsBinding = payload as NotificationSettingsBinding
                val pushEnabled = value as Boolean
                val userEmail = boundV.getViewModel().userRepository.getUser().email
                // With no email, or an empty one, the toggle is forced back off and a blocking
                // dialog is shown instead of recording the change.
                if (userEmail == null || userEmail.length <= 0) {
                    notificationSettingsBinding.emailToggle.setToggle(false)
                    val inflater = LayoutInflater.from(boundV)
                    // Inflated with the activity's root as parent, for layout params only;
                    // attachToRoot is false because the dialog owns the view.
                    val view = inflater.inflate(
                        2131558836,
                        boundV.binding.root,
                        false
                    )
                    val i = 2131362029
                    // Each required child is looked up in turn; if any is missing, the matching
                    // else branch below throws a NullPointerException that names the missing
                    // resource.
                    val button = view.findViewById<Button>(i)
                    if (button != null) {
                        val i2 = 2131362030
                        val button2 = view.findViewById<Button>(i2)
                        if (button2 != null) {
                            // The inflated root must be a FrameLayout; it is passed to the binding
                            // both as root and as its own field.
                            val layout = view as FrameLayout
                            val i3 = 2131363842
                            val textView = view.findViewById<TextView>(i3)
                            if (textView != null) {
                                val i4 = 2131363845
                                val textView2 = view.findViewById<TextView>(i4)
                                if (textView2 != null) {
                                    val emailMissingBinding = DialogEmailMissingBinding(
                                        layout, button, button2, layout, textView, textView2
                                    )
                                    val builder = AlertDialog.Builder(boundV)
                                    builder.setView(layout)
                                    val builder2 = builder.create()
                                    val window = builder2.window
                                    // The background is fully transparent, so only the inflated
                                    // layout is visible.
                                    if (window != null) window.setBackgroundDrawable(
                                        ColorDrawable(Color.TRANSPARENT)
                                    )
                                    // The dialog cannot be dismissed by back press or an outside
                                    // tap, so it closes only through its two buttons.
                                    builder2.setCanceledOnTouchOutside(false)
                                    builder2.setCancelable(false)
                                    layout.setOnClickListener(null)
                                    // The second button's listener also gets the activity, while
                                    // the first only gets the dialog.
                                    button2.setOnClickListener(
                                        DialogClickListener(builder2, 17, boundV)
                                    )
                                    button.setOnClickListener(DialogClickListener(builder2, 4))
                                    builder2.show()
                                    return Unit
                                } else {
                                    val resourceName = view.resources.getResourceName(i4)
                                    throw NullPointerException(
                                        "Missing required view with ID: ".plus(resourceName)
                                    )
                                }
                            } else {
                                val resourceName2 = view.resources.getResourceName(i3)
                                throw NullPointerException(
                                    "Missing required view with ID: ".plus(resourceName2)
                                )
                            }
                        } else {
                            val resourceName3 = view.resources.getResourceName(i2)
                            throw NullPointerException(
                                "Missing required view with ID: ".plus(resourceName3)
                            )
                        }
                    } else {
                        val resourceName4 = view.resources.getResourceName(i)
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(resourceName4)
                        )
                    }
                } else if (boundV.getViewModel().emailEnabled != pushEnabled) {
                    boundV.getViewModel().emailEnabled = pushEnabled
                    boundV.getViewModel().hasChanges = true
                    boundV.onSettingsChanged()
                }
                return Unit
            }
            // Result of saving notification settings: value is a nullable success flag.
            9 -> {
                val boundV = receiver as NotificationSettingsActivity
                val settingsViewModel = payload as NotificationSettingsViewModel
                val isSuccessful = value as Boolean?
                if (isSuccessful != null && isSuccessful) {
                    boundV.onSettingsSaved()
                    // The save button is disabled until the next change re-enables it, and the
                    // screen closes through the back dispatcher only when closeOnSave is set.
                    boundV.binding.saveButton.isEnabled = false
                    if (settingsViewModel.closeOnSave) {
                        boundV.onBackPressedDispatcher.onBackPressed()
                    }
                }
                return Unit
            }
            // Voucher tapped: the Compose state receives Pair(true, voucher) before the details
            // load is launched, so the UI can react at once.
            10 -> {
                val boundV = receiver as MutableState<Any?>
                val voucherActivity = payload as VoucherActivity
                val basicVoucher = value as BasicVoucher
                boundV.value = Pair(true, basicVoucher)
                val viewModel = VoucherActivity.getViewModel(voucherActivity)
                val id = basicVoucher.id
                viewModel.viewModelScope.launch(block = VoucherDetailsJob(viewModel, id))
                return Unit
            }
            // Adds one lazy-list item per voucher to the LazyListScope passed as value; the
            // payload callback is passed to each item's content.
            11 -> {
                val items = receiver as List<*>
                val cta = payload as Function1<*, *>
                val scope = value as LazyListScope
                // Default content type of the list items
                val defaultContentType: (Any?) -> Any? = { null }
                val size = items.size
                val contentType = { index: Int -> defaultContentType(items[index]) }
                val itemContent = VoucherListItemContent(1, items, cta)
                val composable = itemContent.content
                // A null key makes Compose key the items by position.
                scope.items(size, null, contentType, composable)
                return Unit
            }
            // "Next" on the recommend-store form: validates the address, then the phone number,
            // then submits.
            12 -> {
                val boundV = receiver as RecommendStoreFragment
                val recommendFragmentBinding = payload as RecommendFragmentBinding
                val activity = boundV.activity
                // The keyboard is hidden only when the fragment is attached and something has
                // focus.
                if (activity != null && activity.currentFocus != null) {
                    val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    manager.hideSoftInputFromWindow(
                        activity.currentFocus!!.windowToken,
                        0
                    )
                }
                // Requires the fragment's view binding to exist, so this must run while the view
                // is alive.
                val binding = boundV.binding!!
                // The address passes when it is empty or when isInvalidAddress returns false;
                // otherwise an address error is shown and btnNext is disabled.
                if (boundV.getViewModel().storeAddress.length <= 0
                    || !ViewUtils.isInvalidAddress(boundV.getViewModel().storeAddress)
                ) {
                    // The phone check runs only when both dial code and number are filled; an
                    // incomplete pair skips validation rather than failing it.
                    if (boundV.getViewModel().dialCode.length <= 0
                        || boundV.getViewModel().phoneNumber.length <= 0
                        || !ViewUtils.isInvalidPhoneNumber(
                            "+" + boundV.getViewModel().dialCode + boundV.getViewModel().phoneNumber
                        )
                    ) {
                        // Builds one text of "label = value" parts; the name is always included
                        // and the other parts only when filled. For example, dial code "45",
                        // number "1234", with empty address and website, gives "<name label> =
                        // <name>, <phone label> = +451234".
                        val joinToString = boundV.getString(2132019093) + " = " +
                            boundV.getViewModel().storeName
                        val joinToString2 = if (boundV.getViewModel().storeAddress.length > 0) (", "
                            + boundV.getString(2132019091)
                            + " = "
                            + boundV.getViewModel().storeAddress) else ""

                        val joinToString3 = if (boundV.getViewModel().dialCode.length > 0
                            && boundV.getViewModel().phoneNumber.length > 0) (", "
                            + boundV.getString(2132019095)
                            + " = +"
                            + boundV.getViewModel().dialCode
                            + boundV.getViewModel().phoneNumber) else ""

                        val joinToString4 = if (boundV.getViewModel().storeWebsite.length > 0) (", "
                            + boundV.getString(2132019097)
                            + " = "
                            + boundV.getViewModel().storeWebsite) else ""

                        val viewModel = boundV.getViewModel()
                        val reason = SuggestionReason.STORE_SUGGESTION
                        val string2 = boundV.getString(reason.subjectRes)
                        val joinToString5 = joinToString + joinToString2 + joinToString3 + joinToString4
                        // Loading is flagged before the submit job is launched, so the UI shows
                        // progress straight away.
                        viewModel.loadingState.value = LoadingState(true)
                        viewModel.viewModelScope.launch(block = RecommendStoreSubmitJob(joinToString5, string2, reason, viewModel))
                    } else {
                        val string = boundV.getString(2132018983)
                        val inputFieldView = binding.editPhoneNumber
                        inputFieldView.showError(string)
                        recommendFragmentBinding.btnNext.isEnabled = false
                    }
                } else {
                    val string3 = boundV.getString(2132018952)
                    val inputFieldView2 = binding.addressInput
                    inputFieldView2.showError(string3)
                    recommendFragmentBinding.btnNext.isEnabled = false
                }
                return Unit
            }
            // Schedules a countdown update: value is the target time in epoch milliseconds, and
            // the delay is that time minus now.
            13 -> {
                val boundV = receiver as CountdownBinding
                val countdownController = payload as CountdownController
                val timeToDeliver = value as Long
                val delayMs = timeToDeliver - System.currentTimeMillis()
                val countdownJob = boundV.job
                // Any active job is cancelled and cleared first, so at most one delayed update
                // stays pending.
                if (countdownJob != null && countdownJob.isActive) {
                    val countdownJob2 = boundV.job
                    if (countdownJob2 != null) {
                        countdownJob2.cancel(null)
                    }
                    boundV.job = null
                }
                // Only a future target schedules work; for example, a target 3000 ms ahead yields
                // a 3000 ms delay, while a target in the past yields a delay of zero or less and
                // leaves nothing scheduled.
                if (delayMs > 0L) {
                    val onDelayComplete = DelayedUpdateRunnable(countdownController, 5)
                    val jobFactory = CountdownJob(boundV)
                    boundV.job = PriceFormatter.launchDelayed(
                        boundV.scope, delayMs, onDelayComplete, jobFactory
                    )
                }
                return Unit
            }
            // Share invite: the payload is the referral string and value is the ReferralLink,
            // which is formatted through toString.
            14 -> {
                val boundV = receiver as InviteFriendsActivity
                val referral = payload as String
                val locale = value as ReferralLink
                val sub = boundV.getString(2132019304)
                val referralLink = boundV.getViewModel().getReferralLink(boundV.baseContext)
                val mobileUserReferral = boundV.getViewModel().userRepository.getUserData().mobileUserReferral
                // The format string receives four arguments in this order: referral, link,
                // formatted share-by date, and the value's text; the date input is null when the
                // user has no referral data.
                val plainTextContent = String.format(
                    sub,
                    referral,
                    referralLink,
                    DateFormatUtil.formatDate(mobileUserReferral?.userReferralShareByDateUtc),
                    locale.toString()
                )
                val string2 = boundV.getString(2132019306)
                val inviteFriendsViewModel = boundV.getViewModel()
                // The action is tracked before the chooser opens, so it is counted even if the
                // user cancels sharing.
                inviteFriendsViewModel.eventTrackingManager.trackAction(AnalyticsEvent.ACTION_SEND_INVITE)
                val intent2 = boundV.sharingService.createShareIntent(plainTextContent, string2)
                boundV.startActivity(Intent.createChooser(intent2, ""))
                return Unit
            }
            // Runs the builder's optional dismiss action, then closes the popup window.
            15 -> {
                val boundV = receiver as AlertDialogBuilder
                val date = payload as PopupWindow
                val dismissAction = boundV.dismissAction
                if (dismissAction != null) dismissAction.invoke()
                date.dismiss()
                return Unit
            }
            // Shows a confirmation dialog; the payload is the request key passed to the negative
            // button's action.
            16 -> {
                val boundV = receiver as ConfirmationDialogFragment
                val requestKey = payload as String
                val message: String
                // When the arguments hold "name", its int is used as a string resource and
                // formatted into the message template; otherwise the template is used as it is.
                if ((boundV.requireArguments().containsKey("name"))) {
                    val componentNameTxt =
                        boundV.requireContext().getString((boundV.requireArguments()
                            .getInt("name")))
                    val messageStringResource =
                        boundV.getString(2132019401)
                    message = String.format(
                        messageStringResource,
                        componentNameTxt
                    )
                } else message = boundV.getString(2132019401)!!

                // The dialog is cancelable; the positive button gets a plain action, and only the
                // negative one is tied to this fragment and the request key.
                val builder3 = AlertDialogBuilder(boundV.requireActivity())
                builder3.isCancelable = true
                builder3.setTitle(2132019404)
                builder3.setMessage(message)
                builder3.setPositiveButton(2132019403)
                val positiveAction = DialogAction(27)
                builder3.setPositiveClickListener(positiveAction)
                builder3.setNegativeButton(2132019402)
                val callbackCall = RequestResultAction(29, boundV, requestKey)
                builder3.setNegativeClickListener(callbackCall)
                builder3.show()
                return Unit
            }
            // Address state picked from a list: clears state-related violations when validating,
            // then fills the state input.
            17 -> {
                val boundV = receiver as AddressItemHolder
                val address = payload as AddressItem
                val addressFormController = boundV.addressController
                val addressFragment = addressFormController.fragment
                if (addressFragment.isValidating) {
                    val liveViolations = addressFragment.violations
                    if (liveViolations != null) {
                        // This loop only looks for the first violation whose field is STATE; null
                        // entries and other fields are skipped. If one is found, removeIf runs
                        // over the whole list with LambdaDispatcher(21) as the predicate.
                        val it = liveViolations.iterator()
                        while (true) {
                            val destination: Any?
                            if (it.hasNext()) {
                                destination = it.next()
                                if ((destination as AddressViolation?)
                                        ?.field !== AddressField.STATE
                                ) {
                                    continue
                                }
                            } else {
                                destination = null
                            }
                            if (destination != null) {
                                val x2 = addressFragment.violations!!
                                x2.removeIf { LambdaDispatcher(21)(it) as Boolean }
                            }
                            break
                        }
                    }
                    val serverViolations = addressFragment.serverViolations
                    if (serverViolations != null) {
                        // Same search on the server-side violations, using LambdaDispatcher(24) as
                        // the removeIf predicate.
                        val it = serverViolations.iterator()
                        while (true) {
                            val destination: Any?
                            if (it.hasNext()) {
                                destination = it.next()
                                if ((destination as AddressViolation?)
                                        ?.field !== AddressField.STATE
                                ) {
                                    continue
                                }
                            } else {
                                destination = null
                            }
                            if (destination != null) {
                                addressFragment.serverViolations!!
                                    .removeIf { LambdaDispatcher(24)(it) as Boolean }
                            }
                            break
                        }
                    }
                    // Runs once both lists are handled, so the displayed errors match what is
                    // left.
                    addressFragment.refreshViolations()
                }
                if (addressFragment.isStateSelection) {
                    val details = address.details
                    // Shows "name (code)"; if details is null, string templates render "null
                    // (null)".
                    val text_ = "${details?.name} (${details?.code})"
                    val binding = addressFragment.binding
                    binding.stateInput.text = text_
                    val binding2 = addressFragment.binding
                    TextViewCompat.setTextAppearance(binding2.stateInput, 2132083133)
                    val details2 = address.details
                    addressFragment.setStateCode(details2?.code)
                    addressFragment.refreshViolations()
                    // The selection flag is cleared so later taps do not overwrite the state
                    // again, and the follow-up runnable is posted on the main thread after 500 ms.
                    addressFragment.isStateSelection = false
                    Handler(Looper.getMainLooper())
                        .postDelayed(DelayedRunnable(addressFragment, 1), 500L)
                }
                return Unit
            }
            else -> {
                // Any caseIndex not handled above filters servers: receiver holds the full list,
                // value is the query, and the payload state receives the result.
                val boundV = receiver as State<*>
                val filtered = payload as MutableState<Any?>
                val state = value as String
                val servers = boundV.value as List<*>?
                val states: ArrayList<Any?>?
                if (servers != null) {
                    // Keeps servers whose name contains the query, ignoring case and keeping
                    // order; for example, "eu" against "EU-1" and "US-2" keeps only "EU-1", and an
                    // empty query keeps all of them.
                    states = ArrayList(servers.size)
                    val size = servers.size
                    for (index in 0 until size) {
                        val server = servers[index]
                        if ((server as Server).name.contains(state, true)) {
                            states.add(server)
                        }
                    }
                } else {
                    // With no server list yet, the filtered state is set to null rather than an
                    // empty list.
                    states = null
                }
                filtered.value = states
                return Unit
            }
        }
    }
}
