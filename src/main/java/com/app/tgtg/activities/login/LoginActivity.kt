/*
 * Shows the login layout and wires its email button to the email access screen, which opens on top
 * so this screen stays beneath it.
 */
package com.app.tgtg.activities.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.injection.activities.BaseInjectedActivity
import com.app.tgtg.R
import com.app.tgtg.activities.login.email.EmailAccessActivity

/** The login start screen; opened with the extras "unauthorized", "deleted" and "fromLogout". */
class LoginActivity : BaseInjectedActivity(10) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // Email is the one way in; the email screen's back returns here.
        findViewById<View>(R.id.btnEmailLogin)!!.setOnClickListener {
            startActivity(Intent(this, EmailAccessActivity::class.java))
        }
    }
}
