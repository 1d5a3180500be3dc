/*
 * Lists the four states a game can be in.
 */
package com.mm.droid.livetv.btvapk.data

enum class GameStatus {
    SCHEDULED,
    LIVE,
    FINISHED,
    POSTPONED
}
