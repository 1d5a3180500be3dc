/*
 * Retrofit endpoint that fetches a soccer scoreboard; the league argument fills the {league} path
 * segment.
 */
package com.mm.droid.livetv.btvapk.data

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

interface EspnApiService {
    @GET("sports/soccer/{league}/scoreboard")
    fun getSoccerScoreboard(
        @Path("league") league: String
    ): Call<SoccerScoreboardResponse>
}
