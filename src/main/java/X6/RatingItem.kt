/*
 * A horizontal row built in code: a 48-pixel icon beside a column of title and description. The
 * public fields reach the views only through bindViews, which the four-argument constructor calls;
 * after changing fields, call bindViews again.
 */
package X6

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** One line of the rating section: an icon, a title and an optional description. */
class RatingItem(context: Context) : LinearLayout(context) {
    var title: String? = null
    var iconRes = 0
    var description: String? = null
    var position = 0

    private val icon = ImageView(context)
    private val texts = LinearLayout(context).apply { orientation = VERTICAL }
    val titleView = TextView(context)
    val descriptionView = TextView(context)

    init {
        // LayoutParams take raw pixels, so the icon is 48 px, not 48 dp.
        addView(icon, LayoutParams(48, 48))
        texts.addView(titleView)
        texts.addView(descriptionView)
        addView(texts)
    }

    constructor(context: Context, iconRes: Int, title: String, position: Int) : this(context) {
        this.iconRes = iconRes
        this.title = title
        this.position = position
        // init has already run, so the child views exist when this binds them.
        bindViews()
    }

    fun bindViews() {
        icon.setImageResource(iconRes)
        titleView.text = title
        descriptionView.text = description
        // Only null hides the description; an empty string keeps it visible.
        descriptionView.visibility = if (description == null) GONE else VISIBLE
    }
}
