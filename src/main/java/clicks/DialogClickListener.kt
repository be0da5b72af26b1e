/*
 * Every kind first dismisses the dialog. Only kind 17 then opens the account screen, and it opens
 * nothing when no activity was given.
 */
package clicks

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import com.app.tgtg.activities.tabprofile.manageaccount.ManageAccountActivity

/** A dialog button: kind 4 closes it; kind 17 closes it and opens the account to add an e-mail. */
class DialogClickListener(private val dialog: Dialog, private val kind: Int, private val activity: Activity? = null) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        if (kind == 17) activity?.startActivity(Intent(activity, ManageAccountActivity::class.java))
    }
}
