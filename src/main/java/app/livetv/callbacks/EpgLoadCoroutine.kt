/*
 * Finds the program airing now and the next one for the activity's current stream in the local
 * database, then hands both to EpgNowNextUpdater on the main thread. Any exception is logged and
 * swallowed, so the player labels keep their earlier values.
 */
package app.livetv.callbacks

import android.util.Log
import com.mm.droid.livetv.btvapk.data.local.AppDatabase
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EpgLoadCoroutine(private val activity: LiveActivity) {
    suspend fun load() {
        try {
            val db = AppDatabase.getDatabase(activity)
            // EPG timestamps are compared in seconds, so milliseconds are divided by 1000.
            val now = System.currentTimeMillis() / 1000
            val currentEpg = db.epgDao().getCurrentProgram(activity.currentStreamId, now)
            val allEpgs = db.epgDao().getEpgByStreamId(activity.currentStreamId)
            // The earliest entry starting after now, or null when none exists.
            val nextEpg = allEpgs
                .filter { it.start_timestamp > now }
                .minByOrNull { it.start_timestamp }
            withContext(Dispatchers.Main) {
                EpgNowNextUpdater(currentEpg, activity, now, nextEpg).update()
            }
        } catch (e: Exception) {
            Log.e("LiveActivity", "Erro ao carregar EPG do Player: ", e)
        }
    }
}
