package app.livetv.callbacks

import android.util.Log
import com.mm.droid.livetv.btvapk.data.local.AppDatabase
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LiveActivity.loadEpgSidebar(streamId: Int) {
    try {
        val db = AppDatabase.getDatabase(this)
        // The query runs on the caller's dispatcher. Only updateEpgSidebar moves to the main thread.
        this.epgEntities = db.epgDao().getEpgByStreamId(streamId)
        withContext(Dispatchers.Main) {
            this@loadEpgSidebar.updateEpgSidebar(Date())
        }
    } catch (e: Exception) {
        // On failure epgEntities keeps its previous value.
        Log.e("LiveActivity", "Erro carregando sidebar EPG: ", e)
    }
}
