package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

/**
 * config has no default, so Gson skips the constructor; a missing dns_list arrives null, not
 * empty.
 */
data class AppConfigResponse(
    @SerializedName("config")
    val config: AppConfig?,
    @SerializedName("dns_list")
    val dnsList: List<String>? = emptyList()
)
