/*
 * Kotlin shorthands over ViewUtils and Kotlin's null checks, plus the choice of item screen from
 * the item's runtime type.
 */
package utils

import R7.ViewUtils
import android.content.Context
import android.widget.ImageView
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.seltaria.item.SeltaRiaItemActivity
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem

/** The screen that shows this item: flash sales have their own. */
fun BasicItem.activityClass(): Class<*> =
    if (this is SeltaRiaItem) SeltaRiaItemActivity::class.java else ItemViewActivity::class.java

/**
 * Availability is decided by ViewUtils, not here.
 */
fun BasicItem.isAvailableItem() = ViewUtils.isItemAvailable(this)

/**
 * Hands even a null collection to ViewUtils.
 */
val Collection<*>?.hasItems get() = ViewUtils.hasItems(this)

/**
 * True for null or "", but not for blank text such as spaces.
 */
fun String?.isEmptyOrNull() = isNullOrEmpty()

/**
 * Removes the shown drawable, leaving the view empty.
 */
fun ImageView.clearImage() = setImageDrawable(null)

fun loadImage(url: String?, view: ImageView) = ViewUtils.loadImage(url, view)

fun Context.showError(error: Throwable) = ViewUtils.showError(this, error)
