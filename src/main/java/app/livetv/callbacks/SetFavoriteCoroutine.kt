package app.livetv.callbacks

import android.util.Log
import com.mm.droid.livetv.btvapk.data.XtreamStream
import com.mm.droid.livetv.btvapk.data.local.AppDatabase
import com.mm.droid.livetv.btvapk.ui.LiveActivity

/**
 * storeFavorite: grava no banco o estado de favorito de um canal.
 */
suspend fun storeFavorite(activity: LiveActivity, stream: XtreamStream, fav: Boolean) {
    try {
        // A null streamId is written as id 0. Errors are only logged, so the caller gets no
        // failure signal.
        AppDatabase.getDatabase(activity).xtreamDao().setFavorite(stream.streamId ?: 0, fav)
    } catch (e: Exception) {
        Log.e("LiveActivity", "Erro Favorite Channels DB: ", e)
    }
}
