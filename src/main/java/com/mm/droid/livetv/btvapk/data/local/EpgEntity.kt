package com.mm.droid.livetv.btvapk.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is generated, so the same program inserted twice gets two rows.
 */
@Entity(tableName = "epg")
data class EpgEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val stream_id: Int,
    val title: String,
    val description: String?,
    val start_timestamp: Long,
    val stop_timestamp: Long,
    val start_str: String,
    val end_str: String
)
