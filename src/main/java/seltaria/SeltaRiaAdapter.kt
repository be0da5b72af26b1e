/*
 * Binds flash-sales favorite cards in a RecyclerView from a shared items list.
 * FavoritesListCollector fills that list and FavoritesItemListener trims it. Each bind works out
 * whether the pickup window is over, hands the timer state to SeltaRiaViewHolder.bindCountdown,
 * and then fills in texts, images and the favorite icon. onViewRecycled cancels the row's
 * countdown job, so ticks from an earlier item do not write into a row that now shows another
 * item.
 */
package seltaria

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import databinding.FlashSalesItemBinding
import formatting.PriceFormatter
import w4.FoodSafetyClickListener
import R7.ViewUtils
import J7.DateFormatUtil
import androidx.core.widget.TextViewCompat

/**
 * Adapter for the flash-sales favorites list. Only [SeltaRiaItem] entries are shown.
 */
class SeltaRiaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called by ClickHandler kind 0 when a card is clicked while the network is available.
     */
    var itemClickListener: u1.ItemClickListener? = null
    var secondaryClickListener: u1.ItemClickListener? = null
    /**
     * The list is typed Any?, but onBindViewHolder casts every entry to SeltaRiaItem, so only
     * those may be added.
     */
    val items: ArrayList<Any?> = ArrayList()

    override fun getItemCount(): Int = items.size

    /**
     * Binds one card: computes whether the pickup window is over (less than a second left, or
     * nothing available) and then fills in the texts, images and favorite state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SeltaRiaViewHolder
        val item = items[position] as SeltaRiaItem
        val intervalEnd = item.pickupInterval.intervalEnd
        // With no interval end, endMillis is null and the card counts as out of time.
        val endMillis = if (intervalEnd != null) DateFormatUtil.parseToMillis(intervalEnd) else null
        val now = System.currentTimeMillis()
        // Worked examples: an end 900 ms ahead gives 900 < 1000, so out of time. An end 5000 ms
        // ahead with itemsAvailable 0 is also out of time.
        val isOutOfTime = endMillis == null || endMillis - now < 1000L || item.itemsAvailable < 1
        // This can be negative once the end has passed. bindCountdown uses it only when the card
        // is not out of time, and then it is at least 1000.
        val remainingMillis = if (endMillis != null) endMillis - now else null
        val rowAdapter = viewHolder.adapter
        SeltaRiaViewHolder.bindCountdown(viewHolder, rowAdapter, item, isOutOfTime, remainingMillis)
        val binding = viewHolder.binding
        // Views are reused across items, so layout and text appearances are set again on every
        // bind rather than once.
        binding.space.visibility = View.GONE
        binding.card.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        TextViewCompat.setTextAppearance(binding.collectWithinTitle, 2132083143)
        TextViewCompat.setTextAppearance(binding.collectTimer, 2132083143)
        TextViewCompat.setTextAppearance(binding.outOfTime, 2132083143)
        val nameText = binding.storeName
        TextViewCompat.setTextAppearance(nameText, 2132083137)
        val priceText = binding.title
        TextViewCompat.setTextAppearance(priceText, 2132083413)
        val coverImage = binding.storeCoverImage
        // A blank URL sets a transparent image, which clears the picture a recycled view may still
        // show from its earlier item.
        if (ViewUtils.isBlank(item.information.coverPicture.currentUrl)) {
            coverImage.setImageResource(android.R.color.transparent)
        } else {
            val coverUrl = item.information.coverPicture.currentUrl
            ViewUtils.loadImage(coverUrl, coverImage)
        }
        val logo = binding.logo
        if (ViewUtils.isBlank(item.store.logoPicture.currentUrl)) {
            logo.ivStoreLogo.setImageResource(android.R.color.transparent)
        } else {
            val logoUrl = item.store.logoPicture.currentUrl
            ViewUtils.loadLogo(logoUrl, logo.ivStoreLogo)
        }
        binding.storeNameAndBranch.text = item.store.storeNameAndBranch
        nameText.text = item.information.name
        binding.distance.text = PriceFormatter.formatDistance(item.distance)
        priceText.text = PriceFormatter.formatPrice(item.information.displayPrice, 1)
        val favIcon = binding.favIcon
        // The icon starts with the item's current state and the second flag false. Later changes
        // come through FavoriteChangeHandler, which passes true.
        favIcon.setFavorite(item.favorite, false, false)
        ViewUtils.setOnClick(favIcon, FoodSafetyClickListener(6, rowAdapter, item))
        // Each bind replaces the item's listener, so later favorite changes update this row's
        // binding.
        item.setOnFavoriteChangedListener(FavoriteChangeHandler(binding, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FlashSalesItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        return SeltaRiaViewHolder(this, binding)
    }

    /**
     * Cancels only a live job and clears the reference, the same way bindCountdown does before it
     * starts a new one.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val viewHolder = holder as SeltaRiaViewHolder
        val job = viewHolder.countdownJob
        if (job != null && job.isActive) {
            viewHolder.countdownJob?.cancel()
            viewHolder.countdownJob = null
        }
        super.onViewRecycled(viewHolder)
    }
}
