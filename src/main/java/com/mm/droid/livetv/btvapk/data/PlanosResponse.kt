/*
 * Wraps a plan-list reply: a success flag, an optional message and a plan list that may be null.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

data class PlanosResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String?,
    @SerializedName("planos") val planos: List<Plano>?
)
