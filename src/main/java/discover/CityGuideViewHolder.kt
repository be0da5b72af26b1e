/*
 * Holds one city card's binding and the adapter, which the click listener uses to reach
 * onCityClick.
 */
package discover

import androidx.recyclerview.widget.RecyclerView
import bindings.CityGuideItemBinding

class CityGuideViewHolder(val adapter: CityGuideAdapter, val binding: CityGuideItemBinding) :
    RecyclerView.ViewHolder(binding.rootLayout)
