/*
 * Turns a league tab selection into a football score load for that tab's code; the position
 * argument is ignored.
 */
package app.livetv.callbacks

import com.mm.droid.livetv.btvapk.data.LeagueTab
import com.mm.droid.livetv.btvapk.ui.LiveActivity

internal class LeagueTabSelectHandler(
        private val activity: LiveActivity,
) : (LeagueTab, Int) -> Unit {
    override fun invoke(tab: LeagueTab, position: Int) {
        activity.loadFootballScores(tab.code)
    }
}
