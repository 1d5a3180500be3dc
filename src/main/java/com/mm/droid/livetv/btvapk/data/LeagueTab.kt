/*
 * Describes one league tab; the icon is optional and defaults to null.
 */
package com.mm.droid.livetv.btvapk.data

data class LeagueTab(
    val code: String,
    val name: String,
    val icon: String? = null
)
