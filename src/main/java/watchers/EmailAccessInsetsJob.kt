/*
 * Applies one InsetsState to the email screen, giving the header the top inset and the content the
 * bottom inset. Binding must be set, or the !! throws.
 */
package watchers

import R7.ViewUtils
import com.app.tgtg.activities.login.email.EmailAccessActivity
import u4.InsetsState

internal fun EmailAccessActivity.applyInsets(state: InsetsState) {
    val header = binding!!.header
    ViewUtils.applyTopInset(header, state.headerInset)
    val content = binding!!.content
    ViewUtils.applyBottomInset(content, state.contentInset)
}
