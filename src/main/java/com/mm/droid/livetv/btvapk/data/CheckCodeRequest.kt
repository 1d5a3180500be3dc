/*
 * Gson-mapped pair of a code and a device id, with deviceId written under the key device_id.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

data class CheckCodeRequest(
    @SerializedName("code")
    val code: String,
    @SerializedName("device_id")
    val deviceId: String
)
