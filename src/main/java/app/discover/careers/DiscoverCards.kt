/*
 * Provides card views for the Discover list. BucketCardView inflates its layout into itself and
 * sends taps to a ViewActionHandler with a fixed kind. On bind it fills a title and a text from
 * the row's bucket, and each subclass only fixes the layout and that kind. ErrorStateView uses
 * kind 6, and CityGuidesView shows a bucket's city guides in a two-column grid.
 */
package app.discover.careers

import analytics.ImpressionEvent
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketItemsRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.CityGuide
import discover.CityGuideAdapter
import discoverrow.DiscoverRowView
import R7.ViewUtils

/** A Discover card with a title and a text from its bucket; a tap runs the view action [clickKind]. */
abstract class BucketCardView(context: Context, layout: Int, clickKind: Int) : DiscoverRowView(context) {
    /**
     * Set by setDiscoverRow; reading it, for example through url, before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bucket: DiscoverBucket

    init {
        // attachToRoot = true adds the inflated layout as a child of this view.
        LayoutInflater.from(context).inflate(layout, this, true)
        // The handler gets the card and clickKind when the card is built, before any bucket is
        // bound.
        ViewUtils.setOnClick(this, ViewActionHandler(this, clickKind))
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // The row must be a BucketItemsRow, or the cast throws ClassCastException.
        bucket = (discoverRow as BucketItemsRow).bucket
        // bucketTitle wins, and title is the fallback when it is null.
        requireViewById<TextView>(R.id.cardTitle).text = bucket.bucketTitle ?: bucket.title
        requireViewById<TextView>(R.id.cardText).text = bucket.description
    }
}

/** Opens the donation screen for the bucket's donation item. */
class DonationCardView(context: Context) : BucketCardView(context, R.layout.discover_donation_card, 4)

/** Opens the web page where a store can be recommended. */
class StoreReferralCardView(context: Context) : BucketCardView(context, R.layout.discover_store_referral_card, 7) {
    /**
     * Read at call time from the bound bucket, and may be null.
     */
    val url: String? get() = bucket.url
}

/** Opens the invite-friends screen. */
class InviteFriendsCardView(context: Context) : BucketCardView(context, R.layout.discover_invite_card, 9)

/** Opens the manufacturer tab. */
class ManufacturerCardView(context: Context) : BucketCardView(context, R.layout.discover_manufacturer_card, 3)

/** Asks for a location when the feed has none. */
class LocationCardView(context: Context) : BucketCardView(context, R.layout.discover_location_card, 5)

/** Opens all of a bucket's items in their own screen. */
class BrowseBucketCardView(context: Context) : BucketCardView(context, R.layout.discover_browse_bucket_card, 8)

/** A row that failed to load; a tap retries the feed. */
class ErrorStateView(context: Context, val onRetry: Runnable?) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.discover_error_row, this, true)
        ViewUtils.setOnClick(this, ViewActionHandler(this, 6))
    }
}

/** Reports that a row's items were shown. */
interface ImpressionReporter {
    val onImpression: ((ImpressionEvent) -> Unit)?
}

/** The city guides in a grid; a guide opens its page. */
class CityGuidesView(context: Context, val onGuideClicked: (CityGuide) -> Unit) : DiscoverRowView(context) {
    private val cityAdapter = CityGuideAdapter()
    private val list: RecyclerView

    init {
        LayoutInflater.from(context).inflate(R.layout.discover_city_guides, this, true)
        list = requireViewById(R.id.cityGuides)
        list.layoutManager = GridLayoutManager(context, 2)
        // Each tapped guide goes to a new ViewActionHandler of kind 2 built for this view.
        cityAdapter.onCityClick = { ViewActionHandler(this, 2).invoke(it) }
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        cityAdapter.guides = (discoverRow as BucketItemsRow).bucket.cityGuides
        // The adapter is set again on every bind, after its guides are replaced.
        list.adapter = cityAdapter
    }
}

