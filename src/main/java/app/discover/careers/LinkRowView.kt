package app.discover.careers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A Discover row that opens a link. */
class LinkRowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
