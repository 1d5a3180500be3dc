/*
 * Runnable that moves a PlayerActivity's EPG work onto coroutines in its lifecycle scope. Mode 0
 * starts fetchEpg for the stream on the IO dispatcher. Any other mode rereads the stored listings
 * and shows them on the main thread, and insertEpg posts it with mode 1 after saving.
 */
package app.livetv.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.mm.droid.livetv.btvapk.data.local.AppDatabase
import com.mm.droid.livetv.btvapk.ui.PlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlayerDbTask(
    val activity: PlayerActivity,
    val streamId: Int,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> activity.lifecycleScope.launch(Dispatchers.IO) {
                activity.fetchEpg(streamId)
            }
            else -> {
                val db = AppDatabase.getDatabase(activity)
                // Recarrega o EPG salvo no banco local
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    val entityInfo = db.epgDao().getEpgForStream(streamId)
                    // A missing row or an empty list leaves the EPG container as it was.
                    entityInfo?.listings?.let { cachedListings ->
                        if (cachedListings.isNotEmpty()) {
                            withContext(Dispatchers.Main) {
                                activity.binding.epgContainer.visibility = View.VISIBLE
                                activity.setupEpgAdapter(cachedListings)
                            }
                        }
                    }
                }
            }
        }
    }
}
