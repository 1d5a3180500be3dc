/*
 * Room row for the channels table, keyed by stream_id; is_favorite defaults to false when omitted.
 */
package com.mm.droid.livetv.btvapk.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "channels")
data class ChannelEntity(
    @PrimaryKey val stream_id: Int,
    val name: String,
    val stream_type: String,
    val stream_icon: String?,
    val category_id: String?,
    val is_favorite: Boolean = false
)
