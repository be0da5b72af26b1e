package com.app.tgtg.activities.postpurchase.success.purchase

import android.view.View
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView

class PurchaseSuccessBinding(val root: View, val animationView: LottieAnimationView)

class PurchaseSuccessFragment : Fragment() {
    var binding: PurchaseSuccessBinding? = null
}
