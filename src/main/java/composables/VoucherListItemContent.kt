/*
 * Renders one voucher per lazy-list index as a tappable column showing its name and formatted
 * value.
 */
package composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.app.tgtg.model.remote.voucher.BasicVoucher
import formatting.PriceFormatter

/** The rows of a voucher list; a tapped row's voucher goes to [cta]. [kind] 1 is the vouchers screen's row. */
class VoucherListItemContent(private val kind: Int, private val items: List<*>, private val cta: Function1<*, *>) {
    /**
     * Items must be BasicVoucher objects and the index must be in range, or the cast or the lookup
     * throws. Because clickable comes before padding, the padded area also takes taps. Kind 1 gets
     * 12dp of vertical padding instead of 8dp.
     */
    @Suppress("UNCHECKED_CAST")
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val voucher = items[index] as BasicVoucher
        Column(
            Modifier.fillMaxWidth().clickable { (cta as (BasicVoucher) -> Any?)(voucher) }.padding(16.dp, if (kind == 1) 12.dp else 8.dp)
        ) {
            // Falls back to the code, and then to an empty string, when the voucher has no name.
            Text(voucher.name ?: voucher.code.orEmpty())
            Text(PriceFormatter.formatPrice(voucher.value, 1))
        }
    }
}
