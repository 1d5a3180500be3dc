package app.livetv.callbacks

import app.epg2.EpgStatsCollector
import kotlinx.coroutines.withContext

internal suspend fun com.mm.droid.livetv.btvapk.ui.LiveActivity.runCatchupSetup() {
    withContext(B2.D_2.b, EpgStatsCollector(this, null))
}
