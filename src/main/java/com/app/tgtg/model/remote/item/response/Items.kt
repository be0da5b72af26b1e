/*
 * Item models plus the code that decodes and parcels them. BasicItem is the abstract base whose
 * class discriminator selects Item, SeltaRiaItem or ManufacturerItem by their SerialName. Each
 * subclass decodes its information through ItemInformationSerializer, which chooses the donation
 * or magic-bag class from the JSON keys, and parcels it as JSON through ItemInformationParceler,
 * since ItemInformation is not Parcelable. A favourite-change listener lives on each item in
 * memory only and is skipped by both serialization and parceling.
 */
package com.app.tgtg.model.remote.item.response

import app.network.serialization.LambdaDispatcher
import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.item.ItemInformation
import com.app.tgtg.model.remote.item.ItemStore
import com.app.tgtg.model.remote.item.MagicBagItemInformation
import com.app.tgtg.model.remote.item.DonationsItemInformation
import com.app.tgtg.model.remote.item.Picture
import com.app.tgtg.model.remote.item.PickupInterval
import com.app.tgtg.model.remote.item.StoreLocation
import kotlinx.parcelize.IgnoredOnParcel
import p6.FavoriteEvent
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Decoded from JSON by constant name.
 */
enum class ItemState { AVAILABLE, FEW_LEFT, SOLD_OUT, INACTIVE_TODAY, UNAVAILABLE }

enum class ItemType { MAGIC_BAG, FLASH_SALES, MANUFACTURER, CHARITY }

/**
 * Each option carries the string resource id of its label; UNKNOWN uses the platform's
 * unknown-name string.
 */
enum class PackagingOptions(val stringId: Int) {
    UNKNOWN(android.R.string.unknownName),
    CANT_BRING_ANYTHING(2132018104),
    BAG_ALLOWED(2132018103),
    MUST_BRING_BAG(2132018105),
    MUST_BRING_PACKAGING(2132018106),
    ADDITIONAL_CHARGES_MAY_APPLY(2132018132),
    ADDITIONAL_CHARGES_MANDATED(2132018135),
}

/**
 * Both texts are nullable; absent keys decode as null.
 */
@Serializable
@Parcelize
data class ItemTag(val id: String = "", val shortText: String? = null, val longText: String? = null) : Parcelable

/** An item's information decodes as donation information when it carries additional properties. */
object ItemInformationSerializer : JsonContentPolymorphicSerializer<ItemInformation>(ItemInformation::class) {
    /**
     * Only the key's presence matters, so a key with a null value still picks donations; every
     * other object decodes as a magic bag, and jsonObject throws IllegalArgumentException when the
     * element is not an object.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ItemInformation> =
        if ("additionalItemProperties" in element.jsonObject) DonationsItemInformation.serializer() else MagicBagItemInformation.serializer()
}

/** Items parcel their information as its JSON, so the subclass and all its fields survive. */
object ItemInformationParceler : Parceler<ItemInformation> {
    /**
     * Configured the same way as the badge Json, by passing the builder to LambdaDispatcher(8).
     */
    private val json = Json { LambdaDispatcher(8)(this) }
    /**
     * Reads the string that write stored, in the same position; a null string throws at the !!,
     * and the subclass is chosen again from the written keys.
     */
    override fun create(parcel: Parcel): ItemInformation = json.decodeFromString(ItemInformationSerializer, parcel.readString()!!)
    /**
     * Encodes with the same serializer create decodes with, so the two sides stay in step.
     */
    override fun ItemInformation.write(parcel: Parcel, flags: Int) = parcel.writeString(json.encodeToString(ItemInformationSerializer, this))
}

/**
 * What every item shows: its information, store, pickup and availability. The JSON "type" picks
 * the subclass (NetworkModule registers them).
 */
@Serializable
abstract class BasicItem : Parcelable, FavoriteEvent {
    abstract val information: ItemInformation
    abstract val store: ItemStore
    abstract val itemType: ItemType
    abstract val itemState: ItemState
    /**
     * The count the card shows; displayedParametersAreEqual compares it.
     */
    abstract val itemsAvailable: Int
    abstract val distance: Double
    /**
     * The one mutable field; every subclass overrides it as a var, so toggling changes the item in
     * place.
     */
    abstract var favorite: Boolean
    abstract val pickupInterval: PickupInterval
    abstract val pickupLocation: StoreLocation
    abstract val itemTags: List<ItemTag>?
    abstract val nextSalesWindowPurchaseStart: String?

    val logoPicture: Picture get() = store.logoPicture

    /**
     * Transient keeps the listener out of JSON and IgnoredOnParcel out of the parcel, so it is
     * null again after either round trip. The JvmName on the setter avoids a JVM signature clash
     * with setOnFavoriteChangedListener below, which takes the same function type.
     */
    @Transient
    @IgnoredOnParcel
    @set:JvmName("putFavoriteChangedListener")
    var onFavoriteChangedListener: ((Boolean) -> Any?)? = null

    /**
     * Same effect as assigning the property; nothing in this class invokes the listener.
     */
    fun setOnFavoriteChangedListener(listener: (Boolean) -> Any?) {
        onFavoriteChangedListener = listener
    }

    /** True when what a card shows of the two items is the same. */
    fun displayedParametersAreEqual(other: BasicItem) =
        information.itemId == other.information.itemId && itemsAvailable == other.itemsAvailable &&
            favorite == other.favorite && pickupInterval == other.pickupInterval &&
            information.displayPrice == other.information.displayPrice && distance == other.distance
}

/**
 * Decoded when the discriminator is "ITEM"; its information defaults to MagicBagItemInformation
 * and its itemType to MAGIC_BAG. The generated equals compares information by reference, since
 * ItemInformation is not a data class, so two separately decoded items are not equal;
 * displayedParametersAreEqual compares chosen fields instead.
 */
@Serializable
@SerialName("ITEM")
@Parcelize
data class Item(
    @Serializable(ItemInformationSerializer::class) override val information: @WriteWith<ItemInformationParceler> ItemInformation = MagicBagItemInformation(),
    override val store: ItemStore = ItemStore(),
    override val itemType: ItemType = ItemType.MAGIC_BAG,
    override val itemState: ItemState = ItemState.AVAILABLE,
    override val itemsAvailable: Int = 0,
    override val distance: Double = 0.0,
    override var favorite: Boolean = false,
    override val pickupInterval: PickupInterval = PickupInterval(),
    override val pickupLocation: StoreLocation = StoreLocation(),
    override val itemTags: List<ItemTag>? = null,
    override val nextSalesWindowPurchaseStart: String? = null,
) : BasicItem()

/**
 * Decoded when the discriminator is "FLASH_SALES"; unlike Item, its information defaults to plain
 * ItemInformation and its itemType to FLASH_SALES.
 */
@Serializable
@SerialName("FLASH_SALES")
@Parcelize
data class SeltaRiaItem(
    @Serializable(ItemInformationSerializer::class) override val information: @WriteWith<ItemInformationParceler> ItemInformation = ItemInformation(),
    override val store: ItemStore = ItemStore(),
    override val itemType: ItemType = ItemType.FLASH_SALES,
    override val itemState: ItemState = ItemState.AVAILABLE,
    override val itemsAvailable: Int = 0,
    override val distance: Double = 0.0,
    override var favorite: Boolean = false,
    override val pickupInterval: PickupInterval = PickupInterval(),
    override val pickupLocation: StoreLocation = StoreLocation(),
    override val itemTags: List<ItemTag>? = null,
    override val nextSalesWindowPurchaseStart: String? = null,
) : BasicItem()

/**
 * Decoded when the discriminator is "MANUFACTURER"; the same shape as the other two, differing
 * only in the itemType default.
 */
@Serializable
@SerialName("MANUFACTURER")
@Parcelize
data class ManufacturerItem(
    @Serializable(ItemInformationSerializer::class) override val information: @WriteWith<ItemInformationParceler> ItemInformation = ItemInformation(),
    override val store: ItemStore = ItemStore(),
    override val itemType: ItemType = ItemType.MANUFACTURER,
    override val itemState: ItemState = ItemState.AVAILABLE,
    override val itemsAvailable: Int = 0,
    override val distance: Double = 0.0,
    override var favorite: Boolean = false,
    override val pickupInterval: PickupInterval = PickupInterval(),
    override val pickupLocation: StoreLocation = StoreLocation(),
    override val itemTags: List<ItemTag>? = null,
    override val nextSalesWindowPurchaseStart: String? = null,
) : BasicItem()
