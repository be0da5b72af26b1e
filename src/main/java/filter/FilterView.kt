/*
 * Inflates the filter bar and switches between browse and search modes. The search button shows
 * the query field and the cancel button and hides itself. Cancel reverses this, clears the text,
 * then calls onCancel. Listeners are read at event time, so they may be set after construction.
 */
package filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import com.app.tgtg.R

/** The Discover search bar: a search button opens the query field, cancel closes it. */
class FilterView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    val filterBox: View
    val locationButton: View
    val searchView: EditText
    private val searchButton: View
    private val cancelButton: View
    /**
     * Both listeners stay null until set, and their events are ignored until then.
     */
    private var onSearch: ((Any?) -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.filter_view, this, true)
        filterBox = requireViewById(R.id.filterBox)
        locationButton = requireViewById(R.id.locationButton)
        searchView = requireViewById(R.id.searchView)
        searchButton = requireViewById(R.id.searchButton)
        cancelButton = requireViewById(R.id.cancelButton)
        searchButton.setOnClickListener { setSearchMode(true) }
        cancelButton.setOnClickListener {
            // Clears the field before onCancel runs.
            setSearchMode(false)
            onCancel?.invoke()
        }
        searchView.setOnEditorActionListener { v, actionId, _ ->
            val query = v.text.toString().trim()
            // Only the search action with non-blank text is handled: "  soup " is sent as "soup"
            // and consumed, while any other case returns false so the field's default handling
            // runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH && query.isNotEmpty()) {
                onSearch?.invoke(query)
                true
            } else {
                false
            }
        }
    }

    fun setOnSearchListener(listener: (Any?) -> Unit) {
        onSearch = listener
    }

    fun setOnCancelListener(listener: () -> Unit) {
        onCancel = listener
    }

    fun setSearchMode(active: Boolean) {
        searchView.visibility = if (active) View.VISIBLE else View.GONE
        // Keeps the cancel button shown or hidden together with the query field.
        cancelButton.visibility = searchView.visibility
        searchButton.visibility = if (active) View.GONE else View.VISIBLE
        // Leaving search mode empties the field.
        if (!active) searchView.setText("")
    }
}
