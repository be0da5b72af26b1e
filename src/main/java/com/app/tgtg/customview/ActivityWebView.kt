/*
 * A WebView that runs JavaScript, keeps navigation inside itself, and loads each URL that the
 * hosting activity's StoreSignupViewModel emits. Nothing loads until setActivity is called with an
 * activity.
 */
package com.app.tgtg.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.ui.listeners.StoreSignupViewModel

/** A web view showing the page its activity's store sign-up model loads. */
@SuppressLint("SetJavaScriptEnabled")
class ActivityWebView(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    init {
        settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link taps inside this view instead of handing them to
        // another app.
        webViewClient = WebViewClient()
    }

    fun setActivity(activity: FragmentActivity?) {
        // A null activity leaves the view empty.
        activity ?: return
        // The observer follows the activity's lifecycle, so every new url value is loaded while
        // the activity is active.
        ViewModelProvider(activity, StoreSignupViewModel.Factory)[StoreSignupViewModel::class.java].url.observe(activity) { loadUrl(it) }
    }
}
