package w4

import android.view.View
import android.widget.PopupWindow

/** Click actions of several screens; [kind] picks one and what [target] and [arg] are. */
class FoodSafetyClickListener(val kind: Int, val target: Any?, val arg: Any?) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            13 -> (target as PopupWindow).dismiss()
        }
    }
}
