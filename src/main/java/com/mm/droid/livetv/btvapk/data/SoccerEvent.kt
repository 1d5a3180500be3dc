/*
 * Holds one match parsed by Gson, with a nullable id, names, date, status and competition list;
 * the date is kept as a raw string and not parsed here.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

data class SoccerEvent(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("shortName") val shortName: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("status") val status: EventStatus?,
    @SerializedName("competitions") val competitions: List<Competition>?
)
