package com.app.tgtg.activities.webview

import androidx.appcompat.app.AppCompatActivity

/** A web page, opened by openWebView with its URL and TITLE. */
class WebViewActivity : AppCompatActivity()
