/*
 * Gson parses the activation reply into this class. Only success is a non-null Boolean; message,
 * credentials, serverUrl, expDate and status are nullable because the JSON may omit them.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

data class ActivateCodeResponse(
    @SerializedName("success")    val success:   Boolean,
    @SerializedName("message")    val message:   String?,
    @SerializedName("username")   val username:  String?,
    @SerializedName("password")   val password:  String?,
    @SerializedName("serverUrl")  val serverUrl: String?,
    @SerializedName("expDate")    val expDate:   String?,
    @SerializedName("status")     val status:    String?
)
