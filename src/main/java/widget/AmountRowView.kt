/*
 * Inflates the amount_row layout into itself and sets the label and value texts once, in init;
 * requireViewById throws if the layout lacks either id.
 */
package widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.app.tgtg.R

/** One label and amount row of the order detail. */
class AmountRowView(context: Context, label: String, value: String) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(R.layout.amount_row, this, true)
        requireViewById<TextView>(R.id.tvAmountLabel).text = label
        requireViewById<TextView>(R.id.tvAmountValue).text = value
    }
}
