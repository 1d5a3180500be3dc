/*
 * Gson-mapped event entry linking its competitors, status and broadcasts; every field is nullable,
 * so each use needs a null check.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

data class Competition(
    @SerializedName("id")
    val id: String?,
    @SerializedName("competitors")
    val competitors: List<Competitor>?,
    @SerializedName("status")
    val status: EventStatus?,
    @SerializedName("broadcasts")
    val broadcasts: List<Broadcast>?
)
