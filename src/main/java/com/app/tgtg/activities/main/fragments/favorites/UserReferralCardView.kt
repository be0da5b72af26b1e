package com.app.tgtg.activities.main.fragments.favorites

import android.content.Context
import android.widget.FrameLayout
import tracking.EventTrackingManager

/** The invite-friends card of the favourites tab. */
class UserReferralCardView(context: Context, val eventTrackingManager: EventTrackingManager) : FrameLayout(context)
