/*
 * A plain fragment for the demographics thank-you step, adding nothing to Fragment.
 */
package com.app.tgtg.activities.demographics.thanks

import androidx.fragment.app.Fragment

class DemographicsThanksFragment : Fragment()
