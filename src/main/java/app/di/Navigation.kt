/*
 * Starts screens, or shows one dialog, from an Activity or FragmentManager: each function packs
 * its arguments into an Intent or Bundle under fixed string keys, then launches. Functions that
 * want a result call startActivityForResult with a fixed request code (720, 701, 1212, 333, 1234),
 * which comes back to the caller's onActivityResult. The rest use startActivity. Transition
 * options come from ApplicationProvider, and the two default variants only forward to the full
 * functions with fixed arguments.
 */
package app.di

import navigation.Destination
import navigation.Navigation
import R7.ViewUtils
import androidx.fragment.app.FragmentManager
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.app.tgtg.activities.helpdesk.HelpCenterActivity
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.activities.orderview.charity.CharityOrderActivity
import com.app.tgtg.activities.orderview.manufacture.ManufacturerOrderActivity
import com.app.tgtg.activities.orderview.surprisebag.SurpriseBagOrderActivity
import com.app.tgtg.activities.storeview.StoreViewActivity
import com.app.tgtg.activities.tabmepage.settings.notificationsettings.NotificationSettingsActivity
import com.app.tgtg.activities.webview.WebViewActivity
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.order.OrderType
import transitions.ApplicationProvider
import ids.ItemId
import ids.OrderId
import ids.StoreId
import consent.ConsentListener
import consent.ConsentFragmentListener
import cookies.CookiesFragment
import androidx.activity.result.ActivityResultLauncher
import logging.Logger
import java.util.HashMap
import java.util.Locale

/**
 * IS_FROM_APP_START is put as true on every call, while IS_FROM_DEEPLINK is put only when
 * isDeepLink is non-null, so for null the key is absent rather than false. The arguments are
 * attached before show, and the fragment is tagged "Cookies Fragment".
 */
fun showCookiesDialog(fragmentManager: FragmentManager, isDeepLink: Boolean?, isUserLoggedIn: Boolean, listener: ConsentListener? = null, fragmentListener: ConsentFragmentListener? = null) {
    val bundle = Bundle()
    bundle.putBoolean("IS_FROM_APP_START", true)
    if (isDeepLink != null) {
        bundle.putBoolean("IS_FROM_DEEPLINK", isDeepLink)
    }
    bundle.putBoolean("IS_LOGGED_IN", isUserLoggedIn)
    val cookiesFragment = CookiesFragment(fragmentListener, listener)
    cookiesFragment.arguments = bundle
    cookiesFragment.show(fragmentManager, "Cookies Fragment")
}

/**
 * Each flag adds its extra only when true, and the flags are independent, so several can be set in
 * one launch; customerSupport is stored under GO_TO_JOIN_TGTG. The result returns under request
 * code 720.
 */
fun startHelpCenter(activity: Activity, showOrdersHelp: Boolean = false, showHowTgtgWorks: Boolean = false, customerSupport: Boolean = false) {
    val intent = Intent(activity, HelpCenterActivity::class.java)
    if (showOrdersHelp) {
        intent.putExtra("GO_TO_ORDER_HELP", true)
    }
    if (showHowTgtgWorks) {
        intent.putExtra("GO_TO_HOW_TGTG_WORKS", true)
    }
    if (customerSupport) {
        intent.putExtra("GO_TO_JOIN_TGTG", true)
    }
    activity.startActivityForResult(intent, 720, ApplicationProvider.defaultOptions(activity))
}

/**
 * A fresh Navigation gets destination, autofillLogin and billItem before navigate(), so no state
 * carries over between calls.
 */
fun navigateTo(activity: Activity, destination: Destination, autofillLogin: Boolean = false, billItem: String? = null) {
    val navigation = Navigation(activity)
    navigation.destination = destination
    navigation.autofillLogin = autofillLogin
    navigation.billItem = billItem
    navigation.navigate()
}

fun openItemView(itemActivityClass: Class<*> = ItemViewActivity::class.java, hostActivity: Activity, itemId: String, deeplinkId: String? = null, enterFrom: String? = null, displayType: String? = null, deeplink: Boolean = false, finish: Boolean = false, isFromDeeplink: Boolean = false, openedFrom: String? = null, fillerType: String? = null, deeplinkParametersMap: HashMap<*, *>? = null) {
    // When offline, a short toast from a string resource is shown and the item screen is not
    // started. If openedFrom is exactly "Widget", a Navigation also runs with autofillLogin true
    // and no destination set.
    if (!ViewUtils.isNetworkAvailable(hostActivity)) {
        Toast.makeText(hostActivity, 2132017931, Toast.LENGTH_SHORT).show()
        if (openedFrom == "Widget") {
            val navigation = Navigation(hostActivity)
            navigation.autofillLogin = true
            navigation.navigate()
        }
    } else {
        // deeplinkId and enterFrom are added only when non-null, while openedFrom, displayType,
        // fillerType and the parameter map are put even when null. The "resumePaymentFlow" extra
        // takes the deeplink flag, which is separate from isFromDeeplink under its own key.
        val intent = Intent(hostActivity, itemActivityClass).apply {
            putExtra("item_id", ItemId(itemId))
            deeplinkId?.let { putExtra("deeplink_id", it) }
            enterFrom?.let { putExtra("enter_from", it) }
            putExtra("resumePaymentFlow", deeplink)
            putExtra("isFromDeeplink", isFromDeeplink)
            putExtra("openedFrom", openedFrom)
            putExtra("displayType", displayType)
            putExtra("fillerType", fillerType)
            putExtra("deeplinkParametersMap", deeplinkParametersMap)
        }
        hostActivity.startActivityForResult(
            intent,
            701,
            ApplicationProvider.makeCustomAnimation(hostActivity, 2130772026, 2130772032)
        )
        // finish runs only after startActivityForResult, so the host closes once the item screen
        // has already been requested.
        if (finish) {
            hostActivity.finish()
        }
    }
}

fun openLocationPicker(activity: Activity) {
    val intent = Intent(activity, LocationPickerActivity::class.java).apply {
        putExtra("IS_ONBOARDING", false)
    }
    activity.startActivityForResult(intent, 1212, ApplicationProvider.makeCustomAnimation(activity, 2130772024, 2130772036))
}

fun openNotificationSettings(activity: Activity, deeplinkParametersMap: HashMap<*, *>? = null, openSystemSettings: Boolean = false) {
    val intent = Intent(activity, NotificationSettingsActivity::class.java).apply {
        putExtra("deeplinkParametersMap", deeplinkParametersMap)
        putExtra("openSystemSettings", openSystemSettings)
    }
    activity.startActivity(intent, ApplicationProvider.defaultOptions(activity))
}

/**
 * The order type picks the screen. MANUFACTURER opens ManufacturerOrderActivity, MAGICBAG and
 * FLASH_SALES open SurpriseBagOrderActivity, and any other type falls to CharityOrderActivity.
 */
fun openOrder(activity: Activity, orderId: String? = null, batchArray: String? = null, orderType: OrderType, launcher: ActivityResultLauncher<Intent>? = null, referAndEarn: Boolean = false) {
    val intent = when (orderType) {
        OrderType.MANUFACTURER -> Intent(activity, ManufacturerOrderActivity::class.java)
        OrderType.MAGICBAG, OrderType.FLASH_SALES -> Intent(activity, SurpriseBagOrderActivity::class.java)
        else -> Intent(activity, CharityOrderActivity::class.java)
    }
    orderId?.let { intent.putExtra("ORDERID", OrderId(it)) }
    // batchArray is stored under the "invitationId" key.
    batchArray?.let { intent.putExtra("invitationId", it) }
    intent.putExtra("autoShowRedeemerView", referAndEarn)
    // With a launcher, the result goes to that launcher's callback, request code 333 is not used
    // and no transition options are passed; without one, the caller gets the result under 333.
    if (launcher != null) {
        launcher.launch(intent, null)
    } else {
        activity.startActivityForResult(intent, 333, ApplicationProvider.defaultOptions(activity))
    }
}

/**
 * Same as openOrder with referAndEarn false. launcher has no default here, so callers must pass
 * it, even when it is null.
 */
fun startOrderActivityWithDefaults(activity: Activity, orderId: String? = null, batchArray: String? = null, orderType: OrderType, launcher: ActivityResultLauncher<Intent>?) {
    openOrder(
        activity = activity,
        orderId = orderId,
        batchArray = batchArray,
        orderType = orderType,
        launcher = launcher,
        referAndEarn = false
    )
}

fun openStoreView(activity: Activity, id: String? = null, store: StoreInformation? = null, alternates: Boolean? = false, displayType: String? = null, fillerType: String? = null, transition: Boolean = true) {
    val intent = Intent(activity, StoreViewActivity::class.java).apply {
        id?.let { putExtra("store_id", StoreId(it)) }
        store?.let { putExtra("store", it) }
        displayType?.let { putExtra("displayType", it) }
        fillerType?.let { putExtra("fillerType", it) }
        // The alternates argument is what is stored under "from_deeplink"; id and store are each
        // added only when given.
        putExtra("from_deeplink", alternates)
    }
    activity.startActivity(intent, if (transition) ApplicationProvider.defaultOptions(activity) else null)
}

fun openUrl(activity: Activity, url: String?) {
    if (url == null) return
    val formatedUrl = if (url.startsWith("http://") || url.startsWith("https://")) {
        url
    } else {
        "http://$url"
    }
    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(formatedUrl.replace(" ", ""))))
}

fun openWebView(
    activity: Activity,
    destination: String,
    url: String?,
    title: Int?,
    zoom: Boolean,
    stringTitle: String? = null
) {
    val intent = Intent(activity, WebViewActivity::class.java).apply {
        putExtra("DESTINATION", destination)
        putExtra("URL", url)
        // When title is null, the !! throws NullPointerException, so no screen starts.
        putExtra("TITLE", title!!)
        putExtra("ALLOW_ZOOM", zoom)
        putExtra("STRING_TITLE", stringTitle)
    }
    // Only the "storesignup" and "webform" destinations are started for a result, under request
    // code 1234.
    if (destination == "storesignup" || destination == "webform") {
        activity.startActivityForResult(intent, 1234, ApplicationProvider.defaultOptions(activity))
    } else {
        activity.startActivity(intent, ApplicationProvider.defaultOptions(activity))
    }
}

/**
 * Forwards with stringTitle set to null; title still has to be non-null because openWebView
 * applies !! to it.
 */
fun openWebViewDefault(activity: Activity, destination: String, url: String? = null, title: Int?, zoom: Boolean = false) {
    openWebView(activity, destination, url, title, zoom, null)
}

fun openMap(activity: Activity, lat: Double, lng: Double) {
    // For lat 55.6 and lng 12.5 the URI is "geo:0,0?q=55.6, 12.5", with 0,0 as the position and
    // the coordinates as the query text.
    val gmmIntentUri = Uri.parse("geo:0,0?q=$lat, $lng".format(Locale.ENGLISH))
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    // resolveActivity returns null when no installed app handles the geo URI; in that case a log
    // line and a toast take the place of the launch.
    if (mapIntent.resolveActivity(activity.packageManager) != null) {
        activity.startActivity(mapIntent)
    } else {
        Logger.instance.log("no map installed")
        Toast.makeText(activity, 2132018278, Toast.LENGTH_SHORT).show()
    }
}
