/*
 * Holds the account fields Gson reads from the username, status, exp_date, is_trial and auth JSON
 * keys; only username and status are declared non-null.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

data class XtreamUserInfo(
    @SerializedName("username") val username: String,
    @SerializedName("status") val status: String,
    @SerializedName("exp_date") val expDate: String?,
    @SerializedName("is_trial") val isTrial: String?,
    @SerializedName("auth") val auth: Int?
)
