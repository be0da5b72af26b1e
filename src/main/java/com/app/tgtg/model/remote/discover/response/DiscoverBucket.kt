package com.app.tgtg.model.remote.discover.response

import android.os.Parcelable
import com.app.tgtg.model.remote.item.CityGuide
import com.app.tgtg.model.remote.item.response.BasicItem
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/** One row of the Discover feed: a titled list of items (or a card such as careers or donation). */
@Serializable
@Parcelize
data class DiscoverBucket(
    val fillerType: String = "",
    val displayType: String = "",
    val bucketTitle: String? = null,
    val title: String? = null,
    val description: String? = null,
    val iconUrl: String? = null,
    val items: List<BasicItem> = emptyList(),
    val donation: BasicItem? = null,
    val jobContext: String? = null,
    val jobHeadline: String? = null,
    val cityGuides: List<CityGuide> = emptyList(),
    val url: String? = null,
) : Parcelable
