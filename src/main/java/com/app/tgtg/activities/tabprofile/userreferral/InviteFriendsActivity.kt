package com.app.tgtg.activities.tabprofile.userreferral

import androidx.appcompat.app.AppCompatActivity

/** Invite friends, opened with where it was opened from. */
class InviteFriendsActivity : AppCompatActivity()
