/*
 * Binds the hidden stores screen: a code input with a submit button, a result text, list and empty
 * layouts, a loading view and the shared settings toolbar.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import com.app.tgtg.customview.TGTGLoadingView

class HiddenStoresBinding(val root: View) {
    /**
     * The toolbar view is wrapped in SettingsToolbarBinding, which requires titleText and
     * backButton to be inside it.
     */
    val toolbar = SettingsToolbarBinding(ViewCompat.requireViewById<View>(root, R.id.toolbar))
    val codeInput = ViewCompat.requireViewById<EditText>(root, R.id.codeInput)
    val submitButton = ViewCompat.requireViewById<Button>(root, R.id.submitButton)
    val resultText = ViewCompat.requireViewById<TextView>(root, R.id.resultText)
    val listLayout = ViewCompat.requireViewById<androidx.constraintlayout.widget.ConstraintLayout>(root, R.id.listLayout)
    val emptyLayout = ViewCompat.requireViewById<android.widget.LinearLayout>(root, R.id.emptyLayout)
    val loadingView = ViewCompat.requireViewById<TGTGLoadingView>(root, R.id.loadingView)

    companion object {
        // Inflates with a null root, so the view is not attached to anything.
        fun inflate(inflater: LayoutInflater) = HiddenStoresBinding(inflater.inflate(R.layout.activity_hidden_stores, null))
    }
}
