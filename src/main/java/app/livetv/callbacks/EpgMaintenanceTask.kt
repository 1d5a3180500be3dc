/*
 * Runs EpgStatsCollector for the live activity on the IO dispatcher, suspending the caller until
 * collect returns.
 */
package app.livetv.callbacks

import app.epg.EpgStatsCollector
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LiveActivity.runEpgMaintenance() {
    withContext(Dispatchers.IO) { EpgStatsCollector(this@runEpgMaintenance).collect() }
}
