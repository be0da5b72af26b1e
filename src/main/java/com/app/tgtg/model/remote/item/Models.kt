/*
 * Serializable, parcelable value types for items and stores; every field has a default, so partial
 * JSON decodes. ItemInformation is an open serializable base with two subclasses that each add one
 * field; it is not Parcelable, so items carry it through ItemInformationParceler. StoreInformation
 * nests its items as BasicItem.
 */
package com.app.tgtg.model.remote.item

import android.os.Parcelable
import com.app.tgtg.model.remote.item.response.BasicItem
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.payment.Price
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * A null currentUrl leaves the picture without a URL.
 */
@Serializable
@Parcelize
data class Picture(val currentUrl: String? = null) : Parcelable

/**
 * A missing coordinate decodes as 0.0.
 */
@Serializable
@Parcelize
data class LatLngInfo(val latitude: Double = 0.0, val longitude: Double = 0.0) : Parcelable

@Serializable
@Parcelize
data class Address(val streetAddress: String? = null, val city: String? = null, val country: String? = null) : Parcelable

/**
 * A missing address or position decodes to an object with defaults rather than null.
 */
@Serializable
@Parcelize
data class StoreLocation(val address: Address = Address(), val latLngInfo: LatLngInfo = LatLngInfo()) : Parcelable

@Serializable
@Parcelize
data class PickupInterval(val intervalStart: String? = null, val intervalEnd: String? = null) : Parcelable

/**
 * A missing rating object decodes to zeros: 0.0 with a count of 0.
 */
@Serializable
@Parcelize
data class Rating(val rating: Double = 0.0, val ratingCount: Int = 0, val monthCount: Int = 0) : Parcelable

/**
 * Its presence in the JSON is what makes ItemInformationSerializer pick the donation class.
 */
@Serializable
@Parcelize
data class AdditionalItemProperties(val attachmentUrl: String? = null) : Parcelable

/** The store of an item, as item lists carry it. */
@Serializable
@Parcelize
data class ItemStore(
    val storeId: String = "",
    val storeName: String? = null,
    val branch: String? = null,
    val storeNameAndBranch: String? = null,
    val logoPicture: Picture = Picture(),
    val isManufacturer: Boolean = false,
    val storeLocation: StoreLocation = StoreLocation(),
) : Parcelable

/** The item's own description; the subclasses add what magic bags and donations carry. */
@Serializable
open class ItemInformation(
    val itemId: String = "",
    val name: String? = null,
    val description: String? = null,
    val coverPicture: Picture = Picture(),
    val logoPicture: Picture = Picture(),
    val displayPrice: Price? = null,
    val displayValue: Price? = null,
    val averageOverallRating: Rating? = null,
    val positiveRatingReasons: List<String>? = null,
    val packagingOption: PackagingOptions = PackagingOptions.UNKNOWN,
)

/**
 * Built in code, only smileyReportLink is set and the inherited fields keep their defaults;
 * decoding fills the inherited fields from the JSON as well.
 */
@Serializable
class MagicBagItemInformation(val smileyReportLink: String? = null) : ItemInformation()

/**
 * The additionalItemProperties key is what ItemInformationSerializer checks to choose this class.
 */
@Serializable
class DonationsItemInformation(val additionalItemProperties: AdditionalItemProperties? = null) : ItemInformation()

/**
 * A store with its own items; distance and favorite fall back to 0.0 and false when omitted.
 */
@Serializable
@Parcelize
data class StoreInformation(
    val storeId: String = "",
    val storeName: String? = null,
    val branch: String? = null,
    val storeNameAndBranch: String? = null,
    val logoPicture: Picture = Picture(),
    val coverPicture: Picture = Picture(),
    val distance: Double = 0.0,
    val storeLocation: StoreLocation = StoreLocation(),
    val storeTimeZone: String? = null,
    val website: String? = null,
    val favorite: Boolean = false,
    val items: List<BasicItem> = emptyList(),
) : Parcelable

/**
 * All fields nullable; absent keys decode as null.
 */
@Serializable
@Parcelize
data class CityGuide(val city: String? = null, val pictureUrl: String? = null, val url: String? = null) : Parcelable
