/*
 * Gson-mapped participant holding a nullable team, with score and homeAway kept as raw strings
 * rather than numbers.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

data class Competitor(
    @SerializedName("id")
    val id: String?,
    @SerializedName("team")
    val team: Team?,
    @SerializedName("score")
    val score: String?,
    @SerializedName("homeAway")
    val homeAway: String?
)
