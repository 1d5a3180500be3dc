package app.livetv.callbacks

internal class LeagueTabSelectHandler(
        private val activity: com.mm.droid.livetv.btvapk.ui.LiveActivity,
) : kotlin.jvm.functions.Function2<com.mm.droid.livetv.btvapk.data.LeagueTab, kotlin.Int, kotlin.Unit> {
    override fun invoke(tab: com.mm.droid.livetv.btvapk.data.LeagueTab, position: Int) {
        activity.loadFootballScores(tab.code)
    }
}
