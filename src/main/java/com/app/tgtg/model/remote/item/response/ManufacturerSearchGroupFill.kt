/*
 * Holds one "FILL" group of ElementMnuV2 entries that can move through kotlinx.serialization or an
 * Android Parcel. writeToParcel writes the type name, the element count, the elements, the title
 * and the subtitle, and the Creator reads them back in that order, so the two must change
 * together.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.manufacturer.request.TypeMnuV2
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName is the discriminator value that picks this subclass when a GroupMnuV2
 * is decoded polymorphically.
 */
@Serializable
@SerialName("FILL")
data class ManufacturerSearchGroupFill(
    @SerialName("type")
    override val groupType: TypeMnuV2,
    override val elements: List<ElementMnuV2>,
    @SerialName("title")
    override val groupTitle: String?,
    @SerialName("subtitle")
    override val groupSubtitle: String?,
) : GroupMnuV2(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(groupType.name)
        // The count tells the reader how many elements follow; an empty list writes 0 and reads
        // back empty.
        dest.writeInt(elements.size)
        for (element in elements) {
            dest.writeParcelable(element, flags)
        }
        dest.writeString(groupTitle)
        dest.writeString(groupSubtitle)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ManufacturerSearchGroupFill> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): ManufacturerSearchGroupFill {
            // The enum is stored by its name, so a null or unknown name throws here.
            val type = TypeMnuV2.valueOf(parcel.readString()!!)
            // Entries are taken as read, without dropping or rejecting nulls.
            val elements = List(parcel.readInt()) {
                parcel.readParcelable<ElementMnuV2>(
                    ManufacturerSearchGroupFill::class.java.classLoader,
                )
            }

            return ManufacturerSearchGroupFill(
                groupType = type,
                elements = elements as List<ElementMnuV2>,
                groupTitle = parcel.readString(),
                groupSubtitle = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<ManufacturerSearchGroupFill?> =
            arrayOfNulls(size)
    }

    companion object {
        /**
         * Android finds the Parcelable factory through this static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ManufacturerSearchGroupFill> = Creator()
    }
}
