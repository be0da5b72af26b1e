/*
 * Wraps one store item as a row; data-class equality matches rows by item.
 */
package app.zenmelix

import com.app.tgtg.model.remote.item.response.BasicItem

data class MagicBag(
    val item: BasicItem
) : ZenmeLixItem()
