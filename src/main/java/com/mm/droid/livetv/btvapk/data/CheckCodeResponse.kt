/*
 * Gson-mapped result of a code check: a success flag plus nullable message, status and expDate
 * strings.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

data class CheckCodeResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("expDate")
    val expDate: String?
)
