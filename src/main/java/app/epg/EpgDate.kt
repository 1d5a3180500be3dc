/*
 * Pairs a calendar date with whether it is today, for the date list.
 */
package app.epg

import java.util.Date

data class EpgDate(
    val date: Date,
    val isToday: Boolean
)
