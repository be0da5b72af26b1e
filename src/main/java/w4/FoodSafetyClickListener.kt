/*
 * Runs one of several screen actions on a view click, chosen by the integer kind, after casting
 * target and arg to what that kind needs; any other kind does nothing.
 */
package w4

import android.view.View
import android.widget.PopupWindow

/** Click actions of several screens; [kind] picks one and what [target] and [arg] are. */
class FoodSafetyClickListener(val kind: Int, val target: Any?, val arg: Any?) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            6 -> (target as seltaria.SeltaRiaAdapter).secondaryClickListener?.onItemClick(arg)
            10 -> app.di.startHelpCenter(target as android.app.Activity, customerSupport = true)
            11 -> app.di.openUrl(view.context as android.app.Activity, arg as String)
            13 -> (target as PopupWindow).dismiss()
        }
    }
}
