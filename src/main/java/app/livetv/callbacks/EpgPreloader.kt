/*
 * Looks up the current program title for the channels on screen, plus a 20-row margin, and applies
 * the titles to the list adapters. The row snapshot and the final update run on the main thread.
 * The database queries between them run on the caller's dispatcher and are keyed by streamId and
 * the current epoch second.
 */
package app.livetv.callbacks

import android.os.Process
import android.util.Log
import com.mm.droid.livetv.btvapk.data.local.AppDatabase
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveActivity.preloadEpg() {
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
    try {
        val db = AppDatabase.getDatabase(this@preloadEpg)
        val now = System.currentTimeMillis() / 1000

        // 1. Snapshot dos canais visíveis na main thread
        val visibleChannels = withContext(Dispatchers.Main) { fetchVisibleChannels() }

        if (visibleChannels.isEmpty()) return

        val streamIds = ArrayList<Int>(visibleChannels.size).apply {
            visibleChannels.forEach { it.streamId?.let { id -> add(id) } }
        }

        // 2. Programa atual de cada canal
        val newEpgMap = LinkedHashMap<Int, String>()
        for (id in streamIds) {
            val epg = db.epgDao().getCurrentProgram(id, now)
            if (epg != null && epg.title != null) newEpgMap[id] = epg.title
        }

        // Returning here keeps the titles already shown instead of blanking every row.
        if (newEpgMap.isEmpty()) return // nada para atualizar

        // 3. UI Update na main thread
        withContext(Dispatchers.Main) { applyChannelEpg(newEpgMap) }
    } catch (e: Exception) {
        Log.e("LiveActivity", "Erro ao carregar EPG visível: ", e)
    }
}
