package com.app.tgtg.activities.postpurchase.email

import androidx.fragment.app.Fragment

/** Asks for the email address after a purchase. */
class EmailPromptFragment : Fragment()
