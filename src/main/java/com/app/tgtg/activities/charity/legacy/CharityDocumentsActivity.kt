/*
 * Shows a document page in a web view beneath a back button, building the layout in code rather
 * than from XML. The page comes from the "url" extra; without that extra the web view stays blank.
 * The button's click is handed to ActionHandler with kind 3.
 */
package com.app.tgtg.activities.charity.legacy

import android.os.Bundle
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import app.navigation.actions.ActionHandler
import com.app.tgtg.R
import app.injection.activities.BaseInjectedActivity

/** A charity order's pick-up document or manifest ("url"), with a back button. */
class CharityDocumentsActivity : BaseInjectedActivity(1) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val back = Button(this).apply { setText(R.string.charity_documents_back) }
        val document = WebView(this).apply { intent.getStringExtra("url")?.let { loadUrl(it) } }
        setContentView(LinearLayout(this).apply { orientation = LinearLayout.VERTICAL; addView(back); addView(document) })
        back.setOnClickListener { ActionHandler(this, 3).invoke(it) }
    }
}
