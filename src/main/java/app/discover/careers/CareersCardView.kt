/*
 * Renders a dismissible careers row in the discover list. The init block inflates the binding and
 * sets list layout params. setDiscoverRow fills the two text fields from a bucket row and wires
 * the close button. onAttachedToWindow makes the whole card clickable once a careers URL exists.
 * setDiscoverRow must have run before the close button is tapped, because dismissal reads
 * discoverRow.
 */
package app.discover.careers

import android.content.Context
import android.view.LayoutInflater
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import bindings.CareersCardBinding
import app.ui.listeners.ActionCallback
import com.app.tgtg.activities.tabdiscover.model.buckets.BucketDiscoverRow
import com.app.tgtg.activities.tabdiscover.model.buckets.DiscoverRow
import com.app.tgtg.model.remote.discover.response.DiscoverBucket
import discoverrow.DiscoverRowView
import R7.ViewUtils

/**
 * Discover card showing a job context and headline; it can be dismissed with its close button.
 */
class CareersCardView(context: Context, removeSelfFromParent: ViewActionHandler) : DiscoverRowView(context) {

    /**
     * Called with discoverRow when the card is dismissed (ViewActionHandler kind 1), so the owner
     * can drop this row.
     */
    val removeSelfFromParent: (Any?) -> Any? = removeSelfFromParent

    /**
     * Lazy, so it is first resolved in onAttachedToWindow, once the view is in a tree; the !!
     * throws if no owner is found.
     */
    private val viewModel: CareersViewModel by lazy { ViewModelProvider(findViewTreeViewModelStoreOwner()!!)[CareersViewModel::class.java] }

    var binding: CareersCardBinding
    @set:JvmName("assignDiscoverRow") lateinit var discoverRow: DiscoverRow
    lateinit var bucket: DiscoverBucket

    init {
        val inflater = LayoutInflater.from(context)
        binding = CareersCardBinding.inflate(inflater, this, true)
        layoutParams = RecyclerView.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without a careersUrl in the user settings, the card gets no whole-card click handler.
        val url = viewModel.userRepository.getUserSettings().careersUrl ?: return
        ViewUtils.setOnClick(this, ActionCallback(2, this, url))
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Other row types are ignored, so the fields and texts keep whatever they held before.
        if (discoverRow !is BucketDiscoverRow) {
            return
        }
        this.discoverRow = discoverRow
        bucket = discoverRow.bucket
        binding.jobContext.text = bucket.jobContext
        binding.jobHeadline.text = bucket.jobHeadline
        // Kind 1 stores the dismissed flag, tracks the event and calls removeSelfFromParent.
        ViewUtils.setOnClick(binding.closeBtn, ViewActionHandler(this, 1))
    }

    companion object {
        const val ROW_INDEX: Int = 0
    }
}
