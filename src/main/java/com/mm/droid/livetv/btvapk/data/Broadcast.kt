/*
 * Pairs a market with a list of names, both nullable from JSON.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

data class Broadcast(
    @SerializedName("market")
    val market: String?,
    @SerializedName("names")
    val names: List<String>?
)
