package com.app.tgtg.activities.rating.thanks

import androidx.fragment.app.Fragment

class RatingThanksFragment : Fragment()
