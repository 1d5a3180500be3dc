/*
 * JSON body for activateCode; Gson writes deviceId under the key device_id.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

data class ActivateCodeRequest(
    @SerializedName("code") val code: String,
    @SerializedName("device_id") val deviceId: String
)
