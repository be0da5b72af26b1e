/*
 * An image view showing a filled or empty star for the favourite state and mirroring that state
 * into isSelected. Only setFavorite changes isFavorite.
 */
package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The heart of an item: filled when the item is a favourite. */
class FavoriteIconView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    var isFavorite = false
        private set

    fun setFavorite(favorite: Boolean, animate: Boolean, onImage: Boolean) {
        isFavorite = favorite
        isSelected = favorite
        setImageResource(if (favorite) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off)
        // With onImage false the background is left as it was, not cleared.
        if (onImage) setBackgroundResource(android.R.drawable.screen_background_light_transparent)
        // The scale runs over 200 ms only when animate is true.
        if (animate) animate().scaleX(1f).scaleY(1f).setDuration(200).start()
    }
}
