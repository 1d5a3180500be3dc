/*
 * Plain model of one game with no Gson annotations, so its fields are filled in code rather than
 * parsed by key; dates, times and scores are strings, and status is a required GameStatus.
 */
package com.mm.droid.livetv.btvapk.data

/**
 * Only channelName, the logos, the scores and statusDetail may be null.
 */
data class FootballGame(
    val id: String,
    val date: String,
    val dayOfWeek: String,
    val time: String,
    val fullDate: String,
    val competitionName: String,
    val competitionCode: String,
    val channelName: String?,
    val channelLogo: String?,
    val homeTeamName: String,
    val homeTeamLogo: String?,
    val homeScore: String?,
    val awayTeamName: String,
    val awayTeamLogo: String?,
    val awayScore: String?,
    val status: GameStatus,
    val statusDetail: String?
)
