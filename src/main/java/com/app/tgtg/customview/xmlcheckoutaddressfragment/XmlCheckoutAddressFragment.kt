package com.app.tgtg.customview.xmlcheckoutaddressfragment

import androidx.fragment.app.Fragment

/** The address editor that the account details screen opens for the address type it was asked for. */
class XmlCheckoutAddressFragment : Fragment()
