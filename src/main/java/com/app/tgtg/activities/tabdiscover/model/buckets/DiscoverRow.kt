package com.app.tgtg.activities.tabdiscover.model.buckets

import com.app.tgtg.R
import com.app.tgtg.model.remote.discover.response.DiscoverBucket

/** One row of the Discover feed; [layoutFile] is its view type. */
abstract class DiscoverRow(val layoutFile: Int)

/** The careers card: a bucket shown as a single dismissible card. */
class BucketDiscoverRow(val bucket: DiscoverBucket) : DiscoverRow(R.layout.careers_card)

/** A bucket shown by its display type: a row of items or one of the Discover cards. */
class BucketItemsRow(val bucket: DiscoverBucket) : DiscoverRow(layoutFor(bucket.displayType)) {
    fun isManufacturer() = bucket.displayType == "MANUFACTURER"

    companion object {
        fun layoutFor(displayType: String) =
            when (displayType) {
                "FLASH_SALES" -> R.layout.discover_flash_sales_row
                "CITY_GUIDES" -> R.layout.discover_city_guides
                "DONATION" -> R.layout.discover_donation_card
                "STORE_REFERRAL" -> R.layout.discover_store_referral_card
                "INVITE" -> R.layout.discover_invite_card
                "BROWSE_BUCKET" -> R.layout.discover_browse_bucket_card
                else -> R.layout.discover_items_row
            }
    }
}

/** The message shown when the feed has nothing for this location. */
class NoContentRow : DiscoverRow(R.layout.discover_no_content)
