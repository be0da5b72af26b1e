/*
 * Inflates the packaging-info layout into this module and exposes its binding so callers can fill
 * the views themselves.
 */
package com.app.tgtg.activities.itemview.modules

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import e7.PackagingInfoBinding
import i5.BaseModuleView

class PackagingInfoModuleView(context: Context, attrs: AttributeSet?) : BaseModuleView(context, attrs) {

    var binding: PackagingInfoBinding = PackagingInfoBinding.inflate(LayoutInflater.from(context), this, true)
}
