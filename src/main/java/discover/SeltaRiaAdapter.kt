/*
 * Lists the flash sale items of one DiscoverBucket below a header row that depends on displayType:
 * HORIZONTAL gets the invisible-button header and VERTICAL the description header. updateBucket
 * replaces the items and dispatches a diff. For each item, onBindViewHolder decides whether it is
 * disabled and binds its countdown through SeltaRiaViewHolder.bindState. It then applies the
 * display-type layout and fills in the text, images and favourite state. onViewRecycled cancels a
 * running countdown so that a reused holder stops ticking for its old item.
 */
package discover

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import bindings.DescriptionBinding
import databinding.FlashSalesItemBinding
import bindings.InvisibleButtonBinding
import bindingutils.ChildViewFinder
import app.ui.listeners.ActionCallback
import app.discover.careers.ViewActionHandler
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import J7.DateFormatUtil
import db.DiffResultListener
import discoverrow.DiscoverRowView
import filters.FlashSaleCardListener
import formatting.PriceFormatter
import seltaria.FavoriteChangeHandler
import textstyle.TextAppearanceUtils
import R7.ViewUtils

class SeltaRiaAdapter(val displayType: DisplayType) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * lateinit: the description header reads it when bound, so updateBucket must run before that.
     */
    lateinit var bucket: DiscoverBucket
    /**
     * The item at adapter position p is seltaRia[p - 1].
     */
    val seltaRia = ArrayList<SeltaRiaItem>()
    var rowView: DiscoverRowView? = null
    var onRetry: (() -> Unit)? = null
    var filler: FlashSaleCardListener? = null
    lateinit var fillerType: String

    /**
     * The diff reads the old seltaRia before it is cleared. Clearing first would diff against an
     * empty list.
     */
    fun updateBucket(bucket: DiscoverBucket) {
        this.bucket = bucket
        fillerType = bucket.fillerType
        val items = bucket.items
        // A null items list leaves only the header row. Entries that are not SeltaRiaItem are
        // dropped.
        val newSeltaRia = if (items != null) {
            ArrayList(items.filterIsInstance<SeltaRiaItem>())
        } else {
            ArrayList()
        }
        val diffResult = DiffUtil.calculateDiff(SeltaRiaDiffCallback(seltaRia, newSeltaRia))
        seltaRia.clear()
        seltaRia.addAll(newSeltaRia)
        // Diff positions index seltaRia, which sits one behind adapter positions because of the
        // header.
        diffResult.dispatchUpdatesTo(DiffResultListener(this))
    }

    /**
     * The extra one is the header, so an empty or null item list still shows one row.
     */
    override fun getItemCount() = seltaRia.size + 1

    // Position 0 holds the header row, the rest are flash sale items
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            when (displayType) {
                DisplayType.HORIZONTAL -> {
                    2131558584
                }
                DisplayType.VERTICAL -> {
                    2131558585
                }
            }
        } else {
            2131558583
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SeltaRiaViewHolder) {
            // position is at least 1 here, because position 0 always gets a header view type and
            // never a SeltaRiaViewHolder.
            val seltaRiaItem = seltaRia[position - 1]

            val storeTime = seltaRiaItem.pickupInterval.intervalEnd;
            // With no intervalEnd, millis stays null.
            val millis = if (storeTime != null) DateFormatUtil.parseToMillis(storeTime) else null
            val now = System.currentTimeMillis()
            // The card is disabled when there is no end time, less than one second remains, or no
            // items are left. Example: an end 90 s ahead with 3 available gives 90000 ms left and
            // an active card; an end 500 ms ahead gives a disabled card whatever the count.
            val hasZeroItemsLeft = millis == null || (millis - now < 1000 || seltaRiaItem.itemsAvailable < 1)
            // Remaining milliseconds, or null without an end time; bindState uses it only for
            // active cards.
            val expiryToGo = millis?.minus(now)
            val adapter = holder.adapter
            SeltaRiaViewHolder.bindState(holder, adapter, seltaRiaItem, hasZeroItemsLeft, expiryToGo)

            val displayType = adapter.displayType
            // This runs after bindState, so the spacer visibility set here is the one the bound
            // card keeps.
            when (displayType) {
                DisplayType.HORIZONTAL -> {
                    holder.binding.space.setVisibility(View.VISIBLE)
                    holder.binding.seltaRiaItemCardView.layoutParams.width = ViewUtils.dpToPx(182)
                    TextAppearanceUtils.applyTextAppearance(holder.binding.collectWithinTitle, 2132083170)
                    TextAppearanceUtils.applyTextAppearance(holder.binding.collectTimer, 2132083162)
                    TextAppearanceUtils.applyTextAppearance(holder.binding.outOfTime, 2132083162)
                    TextAppearanceUtils.applyTextAppearance(holder.binding.categoryTextview, 2132083156)
                    TextAppearanceUtils.applyTextAppearance(holder.binding.priceTextView, 2132083159)
                }
                DisplayType.VERTICAL -> {
                    holder.binding.space.setVisibility(View.GONE)
                    holder.binding.seltaRiaItemCardView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    TextAppearanceUtils.applyTextAppearance(holder.binding.collectWithinTitle, 2132083143)
                    TextAppearanceUtils.applyTextAppearance(holder.binding.collectTimer, 2132083143)
                    TextAppearanceUtils.applyTextAppearance(holder.binding.outOfTime, 2132083143)
                    TextAppearanceUtils.applyTextAppearance(holder.binding.categoryTextview, 2132083137)
                    TextAppearanceUtils.applyTextAppearance(holder.binding.priceTextView, 2132083413)
                }
            }
            val coverPictureUrl = seltaRiaItem.information.coverPicture.currentUrl
            // A blank URL clears the image; otherwise a recycled holder would go on showing the
            // previous item's cover.
            if (ViewUtils.isBlank(coverPictureUrl))
            {
                holder.binding.storeCoverImage.setImageResource(android.R.color.transparent)
            } else {
                ViewUtils.loadImage(coverPictureUrl, holder.binding.storeCoverImage)
            }
            val logoUrl = seltaRiaItem.store.logoPicture.currentUrl
            // The logo follows the same rule as the cover picture.
            if (ViewUtils.isBlank(logoUrl))
            {
                holder.binding.storeLogoLayout.ivStoreLogo.setImageResource(android.R.color.transparent)
            }
            else {
                ViewUtils.loadLogo(logoUrl, holder.binding.storeLogoLayout.ivStoreLogo)
            }
            holder.binding.storeNameTextView.setText(seltaRiaItem.store.storeNameAndBranch)
            val itemName = seltaRiaItem.information.name
            holder.binding.categoryTextview.setText(itemName)
            holder.binding.placeLabelTextView.setText(PriceFormatter.formatDistance(seltaRiaItem.distance))
            holder.binding.priceTextView.setText(PriceFormatter.formatPrice(seltaRiaItem.information.displayPrice, 1))
            val favoriteIconView = holder.binding.favIcon
            val isFavorite = seltaRiaItem.favorite
            favoriteIconView.setFavorite(isFavorite, false, false)
            // The click callback captures this item and this adapter, so every bind replaces it.
            ViewUtils.setOnSafeClickListener(favoriteIconView) { ActionCallback(5, adapter, seltaRiaItem)(favoriteIconView) }
            // The item keeps a handler over this holder's binding, so it points at whichever
            // holder bound it last.
            seltaRiaItem.onFavoriteChangedListener = FavoriteChangeHandler(
                holder.binding,
                1
            )
        }
        else if (holder is DescriptionViewHolder) {
            val description = bucket.description
            holder.binding.tvRowTitle.setText(description)
        } else if (holder is InvisibleButtonViewHolder) {
            val v = holder.binding.invisibleButton
            // rowView is read at click time, and if it is still null then, the !! throws.
            ViewUtils.setOnSafeClickListener(v) { ViewActionHandler(holder.adapter.rowView!!, 11)(v) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2131558583 -> {
                val binding = FlashSalesItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                SeltaRiaViewHolder(this, binding)
            }
            2131558584 -> {
                val v = LayoutInflater.from(parent.context).inflate(2131558584, parent, false)
                if (v == null) {
                    throw NullPointerException("rootView")
                }
                // The inflated header root must itself be a TextView, which serves as both root
                // and button in the binding.
                val textView = v as TextView
                val binding = InvisibleButtonBinding(textView, textView, 1)
                InvisibleButtonViewHolder(this, binding)
            }
            2131558585 -> {
                val v = LayoutInflater.from(parent.context).inflate(2131558585, parent, false)
                // The description header root must be a LinearLayout holding the title view; a
                // missing title throws with its resource name.
                val tvRowTitle = ChildViewFinder.find(v, 2131362392) as TextView?
                if (tvRowTitle == null) {
                    throw NullPointerException("Missing required view with ID: " + v.resources.getResourceName(2131362392))
                }
                val binding = DescriptionBinding(0, v as LinearLayout, tvRowTitle)
                DescriptionViewHolder(binding)
            }
            else -> {
                // Any view type other than the three that getItemViewType returns ends up here.
                throw Exception("There is no match for viewType -> $viewType")
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder is SeltaRiaViewHolder) {
            // Only an active job is cancelled and cleared; a finished job stays referenced until
            // bindState replaces it.
            holder.countdownJob?.let {
                if (it.isActive) {
                    var activeJob = holder.countdownJob
                    if (activeJob != null) {
                        activeJob.cancel(null)
                    }
                    holder.countdownJob = null
                }
            }
        }
        super.onViewRecycled(holder)
    }

}
