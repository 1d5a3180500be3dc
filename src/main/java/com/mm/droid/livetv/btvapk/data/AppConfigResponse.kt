/*
 * Wraps the nested config with DNS entries, version and package fields, and an active flag, all
 * read from JSON.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

/**
 * config has no default, so there is no no-arg constructor, and Gson may leave a missing dns_list
 * null despite its default.
 */
data class AppConfigResponse(
    @SerializedName("config")
    val config: AppConfig?,
    @SerializedName("dns_list")
    val dnsList: List<String>? = emptyList(),
    // Read by SplashActivity's version and package checks.
    @SerializedName("global_app_version")
    val global_app_version: Int? = null,
    @SerializedName("active_packages")
    val active_packages: List<String>? = null,
    @SerializedName("latest_version")
    val latest_version: String? = null,
    @SerializedName("android_apk_url")
    val android_apk_url: String? = null,
    @SerializedName("active")
    val active: Boolean = false
)
