package app.livetv.callbacks

import app.epg2.EpgStatsCollector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun com.mm.droid.livetv.btvapk.ui.LiveActivity.runEpgMaintenance() {
    withContext(Dispatchers.IO) { EpgStatsCollector(this@runEpgMaintenance).collect() }
}
