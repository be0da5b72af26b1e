/*
 * Decodes manufacturer search groups from JSON by reading each object's "type" field and passing
 * the object to the matching concrete group serializer. GroupMnuV2 is the shape that both group
 * kinds expose. ElementMnuV2 is the parcelable base of the results that a group holds.
 */
package com.app.tgtg.model.remote.item.response

import android.os.Parcelable
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** A group of manufacturer search results; its "type" field names the kind of group. */
@Serializable(GroupMnuV2Serializer::class)
abstract class GroupMnuV2 {
    abstract val groupType: com.app.tgtg.model.remote.manufacturer.request.TypeMnuV2
    abstract val elements: List<ElementMnuV2>
    abstract val groupTitle: String?
    abstract val groupSubtitle: String?
}

object GroupMnuV2Serializer : JsonContentPolymorphicSerializer<GroupMnuV2>(GroupMnuV2::class) {
    /**
     * Only the exact string "LIST" picks the list serializer; "list", a missing "type" or a JSON
     * null all fall to the fill serializer. The element must be a JSON object, and "type", when
     * present, must be a primitive, or the jsonObject and jsonPrimitive accessors throw.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<GroupMnuV2> =
        if (element.jsonObject["type"]?.jsonPrimitive?.content == "LIST") ManufacturerSearchGroupList.serializer() else ManufacturerSearchGroupFill.serializer()
}

/** One result in a manufacturer search group. */
@Serializable
abstract class ElementMnuV2 : Parcelable
