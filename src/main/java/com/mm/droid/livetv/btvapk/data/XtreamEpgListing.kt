package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

/** One programme of get_short_epg. title and description arrive Base64-encoded. */
data class XtreamEpgListing(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("start") val start: String? = null,
    @SerializedName("end") val end: String? = null,
    @SerializedName("start_timestamp") val startTimestamp: Long? = null,
    @SerializedName("stop_timestamp") val stopTimestamp: Long? = null
)

/** The answer of get_short_epg. */
data class XtreamShortEpgResponse(
    @SerializedName("epg_listings") val epgListings: List<XtreamEpgListing>? = null
)
