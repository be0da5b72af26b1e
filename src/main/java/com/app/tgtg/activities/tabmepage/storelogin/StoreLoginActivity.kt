package com.app.tgtg.activities.tabmepage.storelogin

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.commit
import com.app.tgtg.R

/** Hosts the store pages: the sign-up web page when started with "storeSignup", else the recommend form. */
class StoreLoginActivity : u4.BaseActivity() {
    override fun inject() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragmentContainer })
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(R.id.fragmentContainer, if (intent.getBooleanExtra("storeSignup", false)) StoreSignupFragmentWeb() else RecommendStoreFragment())
        }
    }
}
