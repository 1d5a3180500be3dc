/*
 * Holds a Gson-parsed reply to a Pix request: a success flag plus a nullable message, Pix
 * copy-and-paste code and WhatsApp contact.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

data class PixResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String?,
    @SerializedName("pix_copia_cola") val pixCopiaCola: String?,
    @SerializedName("whatsapp") val whatsapp: String?
)
