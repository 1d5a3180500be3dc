package com.mm.droid.livetv.btvapk.data

import S2.c_2
import retrofit2.http.GET
import retrofit2.http.Path

interface EspnApiService {
    /**
     * league is inserted into the relative path, which resolves against the Retrofit base URL.
     */
    @GET("sports/soccer/{league}/scoreboard")
    fun getSoccerScoreboard(
        @Path("league") league: String
    ): c_2<SoccerScoreboardResponse>
}
