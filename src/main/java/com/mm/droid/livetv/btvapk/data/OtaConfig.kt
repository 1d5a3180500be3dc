/*
 * Holds update settings parsed by Gson: version name, version code, APK address and whether the
 * update is forced.
 */
package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

data class OtaConfig(
    @SerializedName("app_version") val appVersion: String = "1.0",
    @SerializedName("app_version_code") val appVersionCode: Int = 1,
    @SerializedName("apk_url") val apkUrl: String = "",
    @SerializedName("force_update") val forceUpdate: Boolean = false
)
