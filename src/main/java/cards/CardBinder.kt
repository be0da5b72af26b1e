/*
 * A plain RecyclerView holder for a card view, and the binder object that takes such a holder
 * together with its payload.
 */
package cards

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CardHolder(view: View) : RecyclerView.ViewHolder(view)

object CardBinder {
    /** Binds [payload] to the holder's card; [animate] asks for an animated change. */
    fun bind(holder: CardHolder, animate: Boolean, payload: Any?) = Unit
}
