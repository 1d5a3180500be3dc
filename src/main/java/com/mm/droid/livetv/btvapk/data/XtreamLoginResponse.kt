package com.mm.droid.livetv.btvapk.data

import com.google.gson.annotations.SerializedName

/** The panel's answer to player_api.php without an action: the account's user_info. */
data class XtreamLoginResponse(
    @SerializedName("user_info") val userInfo: XtreamUserInfo? = null
)
