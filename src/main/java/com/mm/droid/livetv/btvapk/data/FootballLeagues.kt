/*
 * Holds a fixed, ordered list of league tabs, each pairing a league code with the name shown for
 * it.
 */
package com.mm.droid.livetv.btvapk.data

object FootballLeagues {

    /**
     * Entries keep the order written here, with the "all" entry first, and none sets an icon, so
     * each icon stays null.
     */
    val leagues = listOf(
        LeagueTab("all", "Todos Jogos"),
        LeagueTab("bra.1", "Brasileirão Betano"),
        LeagueTab("bra.2", "Brasileirão Série B"),
        LeagueTab("eng.1", "Premier League"),
        LeagueTab("esp.1", "LaLiga"),
        LeagueTab("ita.1", "Serie A"),
        LeagueTab("ger.1", "Bundesliga"),
        LeagueTab("fra.1", "Ligue 1"),
        LeagueTab("uefa.champions", "UEFA Champions League"),
        LeagueTab("uefa.europa", "Europa League"),
        LeagueTab("conmebol.libertadores", "Libertadores"),
        LeagueTab("usa.1", "MLS")
    )
}
