/*
 * Shows a store preview in a bottom sheet by binding the layout, starting a store-information load
 * through the view model and rendering each emitted result. Loaded items become one optional
 * SeltaRia row for available or few-left SeltaRiaItem entries, followed by one MagicBag row per
 * other item. Unavailable bags are moved to the end, and the adapter's defaultIndex marks where
 * they start. The sheet starts with zero peek height and is opened half expanded only once data
 * arrives, while an error shows a message and dismisses the sheet. The binding exists only between
 * onCreateView and onDestroyView.
 */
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

    private val viewModel by viewModels<StorePreviewViewModel>()
    lateinit var adapter: ZenmeLixAdapter

    /**
     * Non-null only while the view exists; the observers read it with !! and run only during that
     * time because they are bound to viewLifecycleOwner.
     */
    private var binding: StorePreviewBinding? = null

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        val previewBinding = StorePreviewBinding.inflate(inflater, group, false)
        binding = previewBinding
        return previewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val bottomSheetDialog = this.dialog
        val bottomSheet = bottomSheetDialog?.findViewById<View>(R.id.design_bottom_sheet)
        val bottomSheetBehavior: BottomSheetBehavior<View?>? =
            bottomSheet?.let { BottomSheetBehavior.from(it) }

        // A peek height of 0 keeps the collapsed sheet out of sight until store information
        // arrives and resets it.
        bottomSheetBehavior?.setPeekHeight(0)

        // The observer below fills this adapter's items on every emission.
        adapter = ZenmeLixAdapter(
            requireActivity(),
            viewModel.storeId
        )

        val previewBinding = binding!!
        previewBinding.imClose.setOnClick {
            dismiss()
        }
        previewBinding.zenmeLixAbout.setOnClick {
            // Does nothing if store information has not loaded yet.
            viewModel.storeInformation.value?.let {
                openStoreView(requireActivity(), store = it)
            }
        }
        previewBinding.itemsList.apply {
            adapter = this@ZenmeLixFragment.adapter
            layoutManager = LinearLayoutManager(activity)
        }

        viewModel.storeInformation.observe(viewLifecycleOwner) { storeInformation ->
            if (storeInformation != null) {
                val logoPicture = storeInformation.logoPicture.currentUrl
                val sheetBinding = binding!!

                sheetBinding.ivStoreLogo.clearImage()
                loadImage(logoPicture, sheetBinding.ivStoreLogo)

                if (storeInformation.storeName.isEmptyOrNull()) {
                    sheetBinding.storeName.visibility = View.GONE
                } else {
                    sheetBinding.storeName.text = storeInformation.storeName
                    sheetBinding.storeName.visibility = View.VISIBLE
                }
                if (storeInformation.branch.isEmptyOrNull()) {
                    sheetBinding.branch.visibility = View.GONE
                } else {
                    sheetBinding.branch.text = storeInformation.branch
                    sheetBinding.branch.visibility = View.VISIBLE
                }
                sheetBinding.distance.text = PriceFormatter.formatDistance(storeInformation.distance)

                val items = storeInformation.items
                // Requires items to be an ArrayList at runtime; otherwise the cast throws.
                val storeItems = items as ArrayList<BasicItem>

                // Cleared first, so each emission replaces the rows instead of appending to them.
                adapter.items.clear()

                val rows = ArrayList<ZenmeLixItem>()

                // Keeps the source order of every item that is not a SeltaRiaItem.
                val bags = storeItems.filterNot { it is SeltaRiaItem }

                val flashSales = storeItems.filterIsInstance<SeltaRiaItem>()

                // Only available or few-left flash sales count; with none, the result is null and
                // no SeltaRia row is added.
                val list = flashSales.filter {
                    (it.itemState == ItemState.AVAILABLE || it.itemState == ItemState.FEW_LEFT)
                }.takeIf { it.hasItems }

                list?.let {
                    rows.add(
                        SeltaRia(
                            list = it as ArrayList<SeltaRiaItem>
                        )
                    )
                }

                // The SeltaRia row, when present, always precedes the bags.
                bags.forEach {
                    rows.add(MagicBag(item = it))
                }

                // With no regular bags nothing is added, so a SeltaRia row alone is not shown.
                if (bags.hasItems) {
                    // Bags that are not available are moved to the end, starting at defaultIndex
                    val unavailableBags = bags.filter {
                        !it.isAvailableItem()
                    }.map {
                        MagicBag(item = it)
                    }
                    // This removal works because MagicBag is a data class, so a freshly built
                    // MagicBag equals the row made from the same item. Example: bags A, B and C
                    // with B unavailable leave the rows A and C.
                    rows.removeAll(unavailableBags.toSet())

                    adapter.items.addAll(rows)

                    if (unavailableBags.hasItems) {
                        // Example: one SeltaRia row and three bags, one unavailable, leaves
                        // three rows, so defaultIndex is 3, the first unavailable bag. Otherwise
                        // defaultIndex keeps its previous value.
                        adapter.defaultIndex = rows.size
                        adapter.items.addAll(unavailableBags)
                    }
                }

                // Runs on every emission, including when bags is empty and items stayed cleared,
                // which leaves the list blank.
                adapter.notifyDataSetChanged()

                // Looked up again when data arrives; if the dialog has no design_bottom_sheet
                // view, the sheet is left unchanged.
                val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
                val bottomSheetBehavior: BottomSheetBehavior<View?>? =
                    bottomSheet?.let { BottomSheetBehavior.from(it) }

                bottomSheetBehavior?.let {
                    // Replaces the zero peek height set in onViewCreated, letting the sheet size
                    // its peek to the content.
                    it.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO)

                    sheetBinding.content.requestLayout()
                    it.setHalfExpandedRatio(0.7f)

                    // Opens the sheet at the 0.7 ratio of the parent's height set just above.
                    it.setState(BottomSheetBehavior.STATE_HALF_EXPANDED)
                }

            }
        }
        // Assumes each emitted error is non-null; any error shows a message and then closes the
        // sheet.
        viewModel.error.observe(viewLifecycleOwner) { error ->
            requireContext()
                .showError(error!!)
            dismiss()
        }

        // Runs in the view model's scope, so the load belongs to the view model rather than to
        // this fragment's view.
        viewModel.viewModelScope.launch {
            viewModel.loadStoreInformation()
        }

        // Tracked once each time the view is created.
        viewModel.analytics.track(AnalyticsEvent.SCREEN_STORE_PREVIEW)
    }
}
