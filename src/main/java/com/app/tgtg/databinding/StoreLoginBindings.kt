/*
 * View bindings for three layouts. Each class finds its views in the inflated root by id with
 * requireViewById, and its companion inflate creates the root and wraps it. The lookups run in the
 * constructor, so a layout missing an id or holding a view of another type fails at creation
 * rather than on first use.
 */
package com.app.tgtg.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.app.tgtg.R
import com.app.tgtg.customview.ActivityWebView
import com.app.tgtg.customview.InputFieldView
import com.app.tgtg.customview.PhoneInputView

/**
 * Binds recommend_fragment's input fields and its next button.
 */
class RecommendFragmentBinding(val root: View) {
    val inputStoreName = ViewCompat.requireViewById<InputFieldView>(root, R.id.inputStoreName)
    val inputEmail = ViewCompat.requireViewById<InputFieldView>(root, R.id.inputEmail)
    /**
     * Typed as PhoneInputView, so the layout must use that class for this id.
     */
    val editPhoneNumber = ViewCompat.requireViewById<PhoneInputView>(root, R.id.editPhoneNumber)
    val inputFirstName = ViewCompat.requireViewById<InputFieldView>(root, R.id.inputFirstName)
    val addressInput = ViewCompat.requireViewById<InputFieldView>(root, R.id.addressInput)
    val btnNext = ViewCompat.requireViewById<Button>(root, R.id.btnNext)

    companion object {
        // With attach true, LayoutInflater returns the parent rather than the inflated layout, so
        // root is the parent and the lookups search the parent's whole tree.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RecommendFragmentBinding(inflater.inflate(R.layout.recommend_fragment, parent, attach))
    }
}

/**
 * Binds recommend_fragment_success; only its back text is looked up.
 */
class RecommendFragmentSuccessBinding(val root: View) {
    val tvBackReview = ViewCompat.requireViewById<TextView>(root, R.id.tvBackReview)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            RecommendFragmentSuccessBinding(inflater.inflate(R.layout.recommend_fragment_success, parent, attach))
    }
}

class DescriptionBinding(val root: View) {
    /**
     * The web view loads nothing until its setActivity is called.
     */
    val webRegister = ViewCompat.requireViewById<ActivityWebView>(root, R.id.webRegister)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            DescriptionBinding(inflater.inflate(R.layout.description, parent, attach))
    }
}
