package com.app.tgtg.activities.postpurchase.email

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import importing.PostPurchaseViewModel

/** Asks for the email address after a purchase. */
class EmailPromptFragment : Fragment() {
    val viewModel: Lazy<PostPurchaseViewModel> = activityViewModels()
}
