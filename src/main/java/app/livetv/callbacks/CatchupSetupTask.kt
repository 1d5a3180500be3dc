package app.livetv.callbacks

import app.epg2.EpgStatsCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun com.mm.droid.livetv.btvapk.ui.LiveActivity.runCatchupSetup() {
    withContext(Dispatchers.IO) { EpgStatsCollector(this@runCatchupSetup).collect() }
}
