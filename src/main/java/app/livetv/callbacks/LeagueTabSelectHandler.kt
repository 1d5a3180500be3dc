package app.livetv.callbacks

internal class LeagueTabSelectHandler(
        private val activity: com.mm.droid.livetv.btvapk.ui.LiveActivity,
) : (com.mm.droid.livetv.btvapk.data.LeagueTab, Int) -> Unit {
    override fun invoke(tab: com.mm.droid.livetv.btvapk.data.LeagueTab, position: Int) {
        activity.loadFootballScores(tab.code)
    }
}
