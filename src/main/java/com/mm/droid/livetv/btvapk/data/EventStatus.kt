/*
 * Gson-mapped game status: a numeric clock beside its display string, a period number and a nested
 * StatusType, all nullable.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

data class EventStatus(
    @SerializedName("clock")
    val clock: Double?,
    @SerializedName("displayClock")
    val displayClock: String?,
    @SerializedName("period")
    val period: Int?,
    @SerializedName("type")
    val type: StatusType?
)
