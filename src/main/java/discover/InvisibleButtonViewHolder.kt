package discover

import androidx.recyclerview.widget.RecyclerView
import bindings.InvisibleButtonBinding

/**
 * Keeps the adapter so the bound click handler can be built from it.
 */
class InvisibleButtonViewHolder(val adapter: SeltaRiaAdapter, val binding: InvisibleButtonBinding) :
    RecyclerView.ViewHolder(binding.rootView)
