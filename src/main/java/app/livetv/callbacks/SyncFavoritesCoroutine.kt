package app.livetv.callbacks

import android.util.Log
import com.mm.droid.livetv.btvapk.data.local.AppDatabase
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * syncFavorites: marca como favoritos os canais que estão salvos como favoritos no banco.
 */
suspend fun syncFavorites(activity: LiveActivity) {
    try {
        // Favoritos do banco indexados pelo id do stream
        val tempStreams = AppDatabase.getDatabase(activity).xtreamDao().getAllStreams()
                          .filter { it.isFavorite }.associateBy { it.streamId }
        // The count only decides whether the list needs a refresh.
        var updatedCount = 0
        activity.allStreams.forEach { stream ->
            if (tempStreams.containsKey(stream.streamId)) {
                stream.isFavorite = true
                updatedCount++
            }
        }
        // The loop runs on the caller's dispatcher, IO from setup, but the adapter refresh needs
        // the main thread.
        if (updatedCount > 0) withContext(Dispatchers.Main) {
            notifyChannels(activity)
        }
    } catch (e: Exception) {
        Log.e("LiveActivity", "Erro Sync Channels DB: ", e)
    }
}
