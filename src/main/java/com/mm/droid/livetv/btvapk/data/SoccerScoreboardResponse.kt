/*
 * Gson models for a league scoreboard: the list of events, and the team and status types found
 * inside them. Every field is nullable, so an absent key leaves null.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

/** ESPN's scoreboard for one league. */
data class SoccerScoreboardResponse(
    @SerializedName("events") val events: List<SoccerEvent>?
)

data class Team(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("displayName") val displayName: String?,
    @SerializedName("logo") val logo: String?
)

/** state is "pre", "in" or "post"; shortDetail is the text shown beside the game. */
data class StatusType(
    @SerializedName("state") val state: String?,
    @SerializedName("shortDetail") val shortDetail: String?
)
