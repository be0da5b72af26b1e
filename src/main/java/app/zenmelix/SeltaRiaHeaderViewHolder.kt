/*
 * Holds the binding and inflater for the SeltaRia header row together with its adapter, adding no
 * behavior of its own.
 */
package app.zenmelix

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import databinding.FlashSalesHeaderBinding

class SeltaRiaHeaderViewHolder(
    val adapter: ZenmeLixAdapter,
    val layoutInflater: LayoutInflater,
    val binding: FlashSalesHeaderBinding,
) : RecyclerView.ViewHolder(binding.root)
