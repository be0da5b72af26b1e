/*
 * Holds a filter selector button's root layout, icon and label, exactly as passed in.
 */
package e7

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class FilterSelectorButtonBinding(val rootView: LinearLayout, val root: LinearLayout, val icon: ImageView, val label: TextView)
