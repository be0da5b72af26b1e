/*
 * Holds only the order card's root view and looks up no child views.
 */
package databinding

import android.view.View

class OrderCardBinding(val root: View)
