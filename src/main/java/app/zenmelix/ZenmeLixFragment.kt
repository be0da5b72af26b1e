package app.zenmelix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsEvent
import app.di.openStoreView
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.SeltaRiaItem
import com.app.tgtg.model.remote.item.response.ItemState
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import databinding.StorePreviewBinding
import formatting.PriceFormatter
import kotlinx.coroutines.launch
import utils.clearImage
import utils.hasItems
import utils.isAvailableItem
import utils.isEmptyOrNull
import utils.loadImage
import ui.setOnClick
import utils.showError

class ZenmeLixFragment : BaseBottomSheetFragment() {

    /**
     * The view model outlives view recreation, so loaded data survives rotation.
     */
    private val viewModel by viewModels<StorePreviewViewModel>()
    lateinit var adapter: ZenmeLixAdapter

    /**
     * Cleared in onDestroyView, so it is non-null only between onCreateView and onDestroyView.
     */
    private var binding: StorePreviewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val explanation = StorePreviewBinding.inflate(inflater, group, false)
        binding = explanation
        return explanation.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val bottomSheetDialog = this.dialog
        val bottomSheet = bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet)
        val materialBottomSheetDialog: BottomSheetBehavior<View?>? =
            bottomSheet?.let { BottomSheetBehavior.from(it) }

        // Peek height 0 keeps the sheet out of sight until store information arrives and sets it
        // to auto.
        materialBottomSheetDialog?.setPeekHeight(0)

        adapter = ZenmeLixAdapter(
            requireActivity(),
            viewModel.storeId
        )

        val explanation = binding!!
        explanation.imClose.setOnClick {
            dismiss()
        }
        explanation.zenmeLixAbout.setOnClick {
            // Does nothing until store information has loaded.
            viewModel.storeInformation.value?.let {
                openStoreView(requireActivity(), store = it)
            }
        }
        explanation.itemsList.apply {
            // The qualifier picks the fragment's adapter rather than RecyclerView's own property.
            adapter = this@ZenmeLixFragment.adapter
            layoutManager = LinearLayoutManager(activity)
        }

        viewModel.storeInformation.observe(viewLifecycleOwner) { storeInformation ->
            if (storeInformation != null) {
                val logoPicture = storeInformation.logoPicture.currentUrl
                val explanationr = binding!!

                explanationr.ivStoreLogo.clearImage()
                loadImage(logoPicture, explanationr.ivStoreLogo)

                if (storeInformation.storeName.isEmptyOrNull()) {
                    explanationr.storeName.visibility = View.GONE
                } else {
                    explanationr.storeName.text = storeInformation.storeName
                    explanationr.storeName.visibility = View.VISIBLE
                }
                if (storeInformation.branch.isEmptyOrNull()) {
                    explanationr.branch.visibility = View.GONE
                } else {
                    explanationr.branch.text = storeInformation.branch
                    explanationr.branch.visibility = View.VISIBLE
                }
                explanationr.distance.text = PriceFormatter.formatDistance(storeInformation.distance)

                val items = storeInformation.items
                // The cast requires the items to be an ArrayList.
                val filter = items as ArrayList<BasicItem>

                // Each emission rebuilds the whole list from scratch.
                adapter.items.clear()

                val s = ArrayList<ZenmeLixItem>()

                val filterIsInstance = filter.filterNot { it is SeltaRiaItem }

                val fss = filter.filterIsInstance<SeltaRiaItem>()

                // Only available or few-left flash sales count; with none, the result is null and
                // no SeltaRia row is added.
                val list = fss.filter {
                    (it.itemState == ItemState.AVAILABLE || it.itemState == ItemState.FEW_LEFT)
                }.takeIf { it.hasItems }

                list?.let {
                    s.add(
                        SeltaRia(
                            list = it as ArrayList<SeltaRiaItem>
                        )
                    )
                }

                // The SeltaRia row, when present, always precedes the bags.
                filterIsInstance.forEach {
                    s.add(MagicBag(item = it))
                }

                // With no regular bags nothing is added, so a SeltaRia row alone is not shown.
                if (filterIsInstance.hasItems) {
                    // Bags that are not available are moved to the end, starting at defaultIndex
                    val filterIsInstance2 = filterIsInstance.filter {
                        !it.isAvailableItem()
                    }.map {
                        MagicBag(item = it)
                    }
                    // Works because MagicBag is a data class, so equal items give equal rows.
                    s.removeAll(filterIsInstance2.toSet())

                    adapter.items.addAll(s)

                    if (filterIsInstance2.hasItems) {
                        // Example: one SeltaRia row and three bags, one unavailable, leaves
                        // three rows, so defaultIndex is 3, the first unavailable bag. Otherwise
                        // defaultIndex keeps its previous value.
                        adapter.defaultIndex = s.size
                        adapter.items.addAll(filterIsInstance2)
                    }
                }

                // The whole list was replaced, so a full refresh is needed.
                adapter.notifyDataSetChanged()

                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
                val materialBottomSheetDialog: BottomSheetBehavior<View?>? =
                    bottomSheet?.let { BottomSheetBehavior.from(it) }

                materialBottomSheetDialog?.let {
                    it.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO)

                    // Relayout so the sheet is measured with the new content before
                    // half-expanding.
                    explanationr.content.requestLayout()
                    // Half-expanded shows 70% of the parent's height.
                    it.setHalfExpandedRatio(0.7f)

                    it.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                }

            }
        }
        viewModel.error.observe(viewLifecycleOwner) { error ->
            requireContext()
                .showError(error!!)
            // Any error closes the preview.
            dismiss()
        }

        // Runs in the view model's scope, so loading is not cancelled with the view; results
        // arrive through the observers above.
        viewModel.viewModelScope.launch {
            viewModel.loadStoreInformation()
        }

        viewModel.analytics.track(AnalyticsEvent.SCREEN_STORE_PREVIEW)
    }
}
