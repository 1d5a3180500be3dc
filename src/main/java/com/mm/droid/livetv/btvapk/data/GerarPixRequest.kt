/*
 * Carries a plan id and device id, which Gson writes as plano_id and device_id.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

data class GerarPixRequest(
    @SerializedName("plano_id") val planoId: String,
    @SerializedName("device_id") val deviceId: String
)
