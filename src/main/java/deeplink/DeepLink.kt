/*
 * Turns a deep link URI into a typed link object and opens it. parse picks a subclass by the URI
 * host and fills its fields from query parameters. Each subclass passes a fixed kind number to the
 * base class, and open hands the link with that kind to ActionHandler, invoked with the activity.
 * Hosts not listed give null, so callers must handle unknown links.
 */
package deeplink

import android.app.Activity
import android.net.Uri
import app.navigation.actions.ActionHandler

/** A parsed deep link; [open] runs the ActionHandler kind that routes it. */
sealed class DeepLink(private val kind: Int) {
    fun open(activity: Activity) {
        ActionHandler(this, kind).invoke(activity)
    }

    companion object {
        /** The link named by the URI's host, its fields read from the query; null when unknown. */
        fun parse(uri: Uri): DeepLink? {
            // Wraps getQueryParameter, which returns null when the parameter is absent.
            val q = { name: String -> uri.getQueryParameter(name) }
            // A missing id becomes an empty string, so id-based links are still built without one;
            // for example, host badge with no id gives BadgeLink("").
            val id = q("id") ?: ""
            // Maps every query parameter name to its value, which may be null. getQueryParameter
            // returns the first value, so a repeated name keeps only its first value.
            val params = HashMap(uri.queryParameterNames.associateWith { q(it) })
            // Matching is on the host only, exact and case-sensitive, and the path is ignored.
            // Flags such as clear_stack and manufacturer are true only for the exact text "true".
            return when (uri.host) {
                "voucher" -> VoucherLink(q("code") ?: "")
                "badge" -> BadgeLink(id)
                "bucket" -> BrowseBucketLink(q("filler_type") ?: "")
                "splash" -> SplashLink(q("url"))
                "contact_us" -> ContactUsDeeplink(q("value") ?: "")
                "contact_us_order" -> ContactUsOrderLink(q("value") ?: "")
                "manufacturer_item" -> ManufacturerItemLink(id, params)
                "favorites" -> FavoritesLink(q("clear_stack") == "true")
                "flash_sales" -> FlashSalesListLink(q("filler_type") ?: "")
                "flash_sale_item" -> FlashSalesItemLink(id, params)
                "review" -> ReviewLink(q("clear_stack") == "true")
                "invite" -> SurpriseBagInviteLink(id)
                "invitation" -> SurpriseBagInviteIdLink(id)
                "item" -> ItemViewLink(id, q("source"), params)
                "browse" -> MapListLink(q("mode"))
                "career" -> CareerLink(params)
                "order" -> OrderLink(id, q("manufacturer") == "true")
                "order_rating" -> OrderRatingLink(id)
                "orders" -> OrderListLink(q("id"))
                "store" -> DiscoverLink(id)
                "discover" -> DiscoverLinkAlt(q("store_id") ?: "")
                "map" -> MapLink(q("mode"), q("filter"))
                "hidden_stores" -> HiddenStoresLink(q("code"))
                else -> null
            }
        }
    }
}

/**
 * Kinds run from 4 to 26, one per subclass; this number is what ActionHandler receives.
 */
data class VoucherLink(val code: String) : DeepLink(4)
data class BadgeLink(val badgeId: String) : DeepLink(5)
data class BrowseBucketLink(val fillerType: String) : DeepLink(6)
data class SplashLink(val url: String?) : DeepLink(7)
data class ContactUsDeeplink(val value: String) : DeepLink(8)
data class ContactUsOrderLink(val value: String) : DeepLink(9)
data class ManufacturerItemLink(val itemId: String, val params: HashMap<String, String?>) : DeepLink(10)
data class FavoritesLink(val clearStack: Boolean) : DeepLink(11)
data class FlashSalesListLink(val fillerType: String) : DeepLink(12)
data class FlashSalesItemLink(val itemId: String, val params: HashMap<String, String?>) : DeepLink(13)
data class ReviewLink(val clearStack: Boolean) : DeepLink(14)
data class SurpriseBagInviteLink(val invitationExternalId: String) : DeepLink(15)
data class SurpriseBagInviteIdLink(val invitationId: String) : DeepLink(16)
data class ItemViewLink(val itemId: String, val source: String?, val params: HashMap<String, String?>) : DeepLink(17)
data class MapListLink(val mode: String?) : DeepLink(18)
data class CareerLink(val params: HashMap<String, String?>) : DeepLink(19)
data class OrderLink(val orderId: String, val isManufacturer: Boolean) : DeepLink(20)
data class OrderRatingLink(val orderId: String) : DeepLink(21)
/**
 * orderId here stays null when id is absent, unlike the other id links, which get an empty string.
 */
data class OrderListLink(val orderId: String?) : DeepLink(22)
data class DiscoverLink(val storeId: String) : DeepLink(23)
data class DiscoverLinkAlt(val storeId: String) : DeepLink(24)
data class MapLink(val mode: String?, val filter: String?) : DeepLink(25)
data class HiddenStoresLink(val code: String?) : DeepLink(26)
