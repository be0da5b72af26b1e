/*
 * Serializable badge models for the banner, with a JSON round trip on the response. toJson encodes
 * with the companion's Json and fromJson decodes with that same instance, returning null instead
 * of throwing.
 */
package com.app.tgtg.model.remote.badge.response

import app.network.serialization.LambdaDispatcher
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

@Serializable
data class BadgeProgress(val currentProgress: Int = 0)

@Serializable
data class UserBadgeBannerDetail(
    val badgeId: String = "",
    val title: String? = null,
    val description: String? = null,
    val progress: BadgeProgress? = null,
    var totalBadges: Int? = null,
)

/** The badges the banner shows; also kept in the settings as the banner's history. */
@Serializable
data class UserBadgeBannerDetailsResponse(
    var latestAchievedBadge: UserBadgeBannerDetail? = null,
    var latestInProgressBadge: UserBadgeBannerDetail? = null,
) {
    /**
     * Encodes with the companion's Json, so fromJson reads back what this writes.
     */
    fun toJson(): String = json.encodeToString(this)

    companion object {
        // The builder is configured by passing it to LambdaDispatcher(8); toJson and fromJson
        // share this one instance.
        private val json = Json { LambdaDispatcher(8)(this) }

        // Any exception from decoding, such as malformed text, becomes null.
        fun fromJson(text: String): UserBadgeBannerDetailsResponse? = runCatching { json.decodeFromString<UserBadgeBannerDetailsResponse>(text) }.getOrNull()
    }
}
