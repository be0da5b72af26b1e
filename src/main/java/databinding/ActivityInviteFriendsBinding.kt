/*
 * Binds the invite-friends activity's code text and share button. A settings toolbar binding is
 * built on the toolbar subtree, so its ids are searched only there.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R

class ActivityInviteFriendsBinding(val root: View) {
    val toolbar = SettingsToolbarBinding(ViewCompat.requireViewById<View>(root, R.id.toolbar))
    val codeText = ViewCompat.requireViewById<TextView>(root, R.id.codeText)
    val shareButton = ViewCompat.requireViewById<Button>(root, R.id.shareButton)

    companion object {
        fun inflate(inflater: LayoutInflater) = ActivityInviteFriendsBinding(inflater.inflate(R.layout.activity_invite_friends, null))
    }
}
