/*
 * Holds a brief store summary that kotlinx.serialization reads from JSON and that Android can pass
 * between components as a Parcelable.
 */
package com.app.tgtg.model.remote.brief

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ids.StoreId

/**
 * Only storeId and storeDisplayName have defaults, so under default decoding settings the other
 * three keys must be present in the JSON, even when their values are null.
 */
@Serializable
@Parcelize
data class BriefStoreInfo(
    @SerialName("store_id")
    val storeId: StoreId? = null,
    @SerialName("store_display_name")
    val storeDisplayName: String? = null,
    @SerialName("country_iso_code")
    val countryIsoCode: String?,
    @SerialName("logo_url")
    val storeLogoUrl: String?,
    @SerialName("storeTimeZone")
    val storeTimezone: String?
) : Parcelable
