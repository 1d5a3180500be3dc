/*
 * Holds a league parsed by Gson; every field is nullable, so a missing key leaves null.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

data class League(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("abbreviation") val abbreviation: String?
)
