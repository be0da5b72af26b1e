/*
 * LoginState subtypes describe the login flow's next step; LoginNavigation holds a target
 * activity, a direction and two task flags.
 */
package B7

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/** What the login flow asks its screen to do next. */
abstract class LoginState

/** Opens [target]; the screen then closes the task ([clearTask]) or itself ([removeTask]). */
class LoginNavigation(
    val target: Class<out Activity>,
    val isForward: Boolean = true,
    val clearTask: Boolean = false,
    val removeTask: Boolean = false,
    val extras: Bundle? = null,
) : LoginState() {
    /**
     * Only target and extras reach the Intent; isForward, clearTask and removeTask are left for
     * the caller to act on.
     */
    fun toIntent(context: Context): Intent = Intent(context, target).apply { this@LoginNavigation.extras?.let { putExtras(it) } }
}
