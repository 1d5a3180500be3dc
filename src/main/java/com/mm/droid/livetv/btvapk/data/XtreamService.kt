/*
 * Each call sends username and password as query parameters and resolves player_api.php or
 * xmltv.php against the Retrofit base URL. The action fixed in a path selects what player_api.php
 * returns. With no action it returns the account's user_info, which serves as the login. Methods
 * return a Call for the caller to enqueue or execute.
 */
package com.mm.droid.livetv.btvapk.data

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming

/** The Xtream panel's player API, on the account's server URL. */
interface XtreamService {
    @GET("player_api.php")
    fun login(
        @Query("username") username: String,
        @Query("password") password: String
    ): Call<XtreamLoginResponse>

    @GET("player_api.php?action=get_live_categories")
    fun getLiveCategories(
        @Query("username") username: String,
        @Query("password") password: String
    ): Call<List<XtreamCategory>>

    @GET("player_api.php?action=get_live_streams")
    fun getLiveStreams(
        @Query("username") username: String,
        @Query("password") password: String
    ): Call<List<XtreamStream>>

    /**
     * stream_id is the panel's channel id, the same value as XtreamStream.streamId.
     */
    @GET("player_api.php?action=get_short_epg")
    fun getShortEpg(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") streamId: Int
    ): Call<XtreamShortEpgResponse>

    /** The whole XMLTV guide, read as a stream rather than held in memory. */
    @Streaming
    @GET("xmltv.php")
    fun getXmltv(
        @Query("username") username: String,
        @Query("password") password: String
    ): Call<ResponseBody>
}
