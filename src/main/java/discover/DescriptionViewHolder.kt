/*
 * Holds the description header binding whose tvRowTitle SeltaRiaAdapter fills from the bucket.
 */
package discover

import androidx.recyclerview.widget.RecyclerView
import bindings.DescriptionBinding

class DescriptionViewHolder(val binding: DescriptionBinding) :
    RecyclerView.ViewHolder(binding.rootLayout) {

}
