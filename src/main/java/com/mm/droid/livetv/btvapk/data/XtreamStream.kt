package com.mm.droid.livetv.btvapk.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * A live channel, as the Xtream panel's get_live_streams lists it and as the `streams` table stores
 * it. isFavorite is the app's own flag, not part of the panel's answer.
 */
@Entity(tableName = "streams")
data class XtreamStream(
    @PrimaryKey(autoGenerate = true) val localId: Long = 0,
    @SerializedName("num") val num: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("stream_type") val streamType: String? = null,
    @SerializedName("stream_id") val streamId: Int? = null,
    @SerializedName("stream_icon") val streamIcon: String? = null,
    @SerializedName("epg_channel_id") val epgChannelId: String? = null,
    @SerializedName("added") val added: String? = null,
    @SerializedName("category_id") val categoryId: String? = null,
    @SerializedName("custom_sid") val customSid: String? = null,
    @SerializedName("tv_archive") val tvArchive: Int? = null,
    @SerializedName("direct_source") val directSource: String? = null,
    @SerializedName("tv_archive_duration") val tvArchiveDuration: Int? = null,
    var isFavorite: Boolean = false
)
