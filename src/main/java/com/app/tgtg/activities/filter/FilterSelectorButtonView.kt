/*
 * A compound LinearLayout that inflates a filter button layout holding an icon and a label, binds
 * both child views, and fills them from XML attributes while it is being constructed.
 * setSelectedState then recolors the label, the icon tint and the background tint and sets the
 * elevation to show whether the button is selected. The binding is assigned inside init, so it is
 * ready before any call to setSelectedState.
 */
package com.app.tgtg.activities.filter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.app.tgtg.R
import e7.FilterSelectorButtonBinding
import j1.ColorResourceUtils
import l1.ViewBindings
import v1.ViewBackgroundTint
import v1.ViewElevation

class FilterSelectorButtonView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    lateinit var binding: FilterSelectorButtonBinding

    init {
        // The layout is inflated with attachToRoot false and then added through addView, so the
        // inflated LinearLayout is this view's only child and binding.root refers to that child,
        // not to this view.
        LayoutInflater.from(context).inflate(R.layout.filter_selector_button, this, false)
            .also { addView(it) }
            .also {
                val layout = it as LinearLayout
                // Each child view is required; a missing one fails with its resource name
                val icon = ViewBindings.findChildViewById(it, 2131362736) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(2131362736)
                    )
                val label = ViewBindings.findChildViewById(it, 2131363739) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + it.resources.getResourceName(2131363739)
                    )
                binding = FilterSelectorButtonBinding(layout, layout, icon, label)
            }
            .also {
                // Attributes are read only when attrs is non-null, so a button built in code
                // without attrs keeps whatever icon and label the layout itself sets.
                attrs?.let {
                    context.obtainStyledAttributes(attrs, R.styleable.FilterSelectorButtonView, 0, 0)
                        .let {
                            // A resource id of -1 means no icon was given, and the icon is then
                            // set to GONE so the label stands alone.
                            it.getResourceId(R.styleable.FilterSelectorButtonView_icon, -1)
                                .also {
                                    if (it == -1) {
                                        binding.icon.visibility = View.GONE
                                    } else {
                                        binding.icon.setImageResource(it)
                                    }
                                }
                            binding.label.text = it.getString(R.styleable.FilterSelectorButtonView_label)
                            // The TypedArray is recycled only after both the icon and the label
                            // have been read from it.
                            it.recycle()
                        }
                }
            }
    }

    fun setSelectedState(selected: Boolean) {
        binding.label.setTextColor(
                ColorResourceUtils.getColor(context, when (selected) {
                    true -> R.color.blueprint
                    false -> R.color.border_light_grey
                })
        )

        val tint = ColorStateList.valueOf(
            ColorResourceUtils.getColor(context, when (selected) {
                true -> R.color.blueprint
                false -> R.color.border_light_grey
            }))
        ViewBindings.setImageTintList(binding.icon, tint)

        // This condition is the inverse of the two above, so selected=true gives a blueprint label
        // and icon over a border_light_grey root, while selected=false gives a border_light_grey
        // label and icon over a blueprint root.
        val background = ColorStateList.valueOf(
            ColorResourceUtils.getColor(context, when (!selected) {
                true -> R.color.blueprint
                false -> R.color.border_light_grey
            }))
        ViewBackgroundTint.setBackgroundTintList(binding.root, background)


        // Unselected buttons are raised to 10f and selected buttons lie flat at 0f.
        val elevation = (when (selected) {
            true -> 0f
            false -> 10f
        })
        ViewElevation.setElevation(binding.root, elevation)
    }
}
