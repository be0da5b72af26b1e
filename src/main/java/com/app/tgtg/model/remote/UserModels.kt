/*
 * Serializable user models in which every field has a default, so a JSON object missing any key
 * still decodes. Each model with stored copies exposes configureJson, which applies the shared
 * storedJson settings to a caller's Json builder. UserSettings nests the referral, badge, loyalty,
 * notification and bounds data, and parseUserBounds turns a two-element bounds list into a pair.
 */
package com.app.tgtg.model.remote

import com.app.tgtg.model.remote.badge.response.UserBadgeBannerDetailsResponse
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.user.response.MobileUserReferral
import com.app.tgtg.model.remote.user.response.UserAddress
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonBuilder

/** How the stored copies of these models are read back: keys of newer versions are skipped. */
private fun storedJson(builder: JsonBuilder) {
    // Unknown keys are skipped instead of failing the decode.
    builder.ignoreUnknownKeys = true
    // Null properties are left out of the encoded output rather than written as null.
    builder.explicitNulls = false
}

/**
 * One flag per weekday, all false when absent.
 */
@Serializable
data class DailyReminder(
    var monday: Boolean = false,
    var tuesday: Boolean = false,
    var wednesday: Boolean = false,
    var thursday: Boolean = false,
    var friday: Boolean = false,
    var saturday: Boolean = false,
    var sunday: Boolean = false,
)

/**
 * Every category is on by default; the daily reminder stays null unless sent.
 */
@Serializable
data class PushNotificationsSettings(
    var transactional: Boolean = true,
    var supplyAlerts: Boolean = true,
    var announcements: Boolean = true,
    var dailyReminder: DailyReminder? = null,
) {
    companion object {
        /**
         * Lets callers build a Json with the same settings used for stored copies.
         */
        fun configureJson(builder: JsonBuilder) = storedJson(builder)
    }
}

/** The signed-in user. */
@Serializable
data class UserData(
    val userId: String = "",
    val name: String? = null,
    val email: String? = null,
    val phoneCountryCode: String? = null,
    val phoneNumber: String? = null,
    val countryIso: String? = null,
    val emailVerified: Boolean = true,
    val wantsNewsletter: Boolean = false,
    val wantsPushNotifications: Boolean = true,
    val wantsEmailNotifications: Boolean = false,
    val isBusinessUser: Boolean = false,
    val hasExpiredPaymentMethods: Boolean = false,
    val mobileUserReferral: MobileUserReferral? = null,
    val address: UserAddress? = null,
) {
    /**
     * Returns the property as is, offered as a call next to the generated getter.
     */
    fun wantsNewsletter() = wantsNewsletter

    fun wantsPushNotifications() = wantsPushNotifications

    companion object {
        /**
         * Same shared settings as the other models.
         */
        fun configureJson(builder: JsonBuilder) = storedJson(builder)
    }
}

/**
 * Both counts are zero when the card is absent from the JSON.
 */
@Serializable
data class LoyaltyCard(val stamps: Int = 0, val totalStamps: Int = 0)

/** The app settings the server sends for the user. */
@Serializable
data class UserSettings(
    val panicMessage: String? = null,
    val phoneCountryCodeSuggestion: String? = null,
    val careersUrl: String? = null,
    val userReferralTermsUrl: String? = null,
    val storeSignupUrl: String? = null,
    val mobileUserReferral: MobileUserReferral? = null,
    val userBadgeDetails: UserBadgeBannerDetailsResponse? = null,
    val loyaltyCard: LoyaltyCard? = null,
    val pushNotificationsSettings: PushNotificationsSettings? = null,
    val userBounds: List<LatLngInfo>? = null,
) {
    /** The south-west and north-east corners of the user's area, when the server sent them. */
    fun parseUserBounds() = userBounds?.takeIf { it.size == 2 }?.let { it[0] to it[1] }

    companion object {
        /**
         * Same shared settings as the other models.
         */
        fun configureJson(builder: JsonBuilder) = storedJson(builder)
    }
}

/** A server environment to choose from. */
@Serializable
data class Server(val name: String = "", val url: String = "")
