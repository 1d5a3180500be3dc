/*
 * Holds app settings that Gson reads from snake_case JSON keys. Every parameter has a default, so
 * Kotlin generates a no-arg constructor. Missing keys keep these defaults, while an explicit JSON
 * null still gives null.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

/**
 * The flags come in two shapes: show_qrcode as a nullable Int and force_update as a nullable
 * Boolean.
 */
data class AppConfig(
    @SerializedName("app_name")
    val appName: String? = null,
    @SerializedName("background_url")
    val backgroundUrl: String? = null,
    @SerializedName("logo_url")
    val logoUrl: String? = null,
    @SerializedName("qrcode_url")
    val qrCodeUrl: String? = null,
    @SerializedName("show_qrcode")
    val showQrCode: Int? = 0,
    @SerializedName("banners")
    val banners: List<String>? = emptyList(),
    @SerializedName("app_version")
    val appVersion: String? = null,
    @SerializedName("app_version_code")
    val appVersionCode: Int? = null,
    @SerializedName("apk_url")
    val apkUrl: String? = null,
    @SerializedName("force_update")
    val forceUpdate: Boolean? = false
)
