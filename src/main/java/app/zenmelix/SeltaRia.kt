/*
 * Groups the filtered SeltaRiaItem entries into a single list row.
 */
package app.zenmelix

import com.app.tgtg.model.remote.item.response.SeltaRiaItem

data class SeltaRia(
    val list: ArrayList<SeltaRiaItem>
) : ZenmeLixItem()
