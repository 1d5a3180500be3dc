/*
 * Stores the EPG rows, then posts a PlayerDbTask in mode 1 to the main looper so the activity
 * reloads and shows them from the database.
 */
package app.livetv.callbacks

import android.os.Handler
import android.os.Looper
import com.mm.droid.livetv.btvapk.data.local.AppDatabase
import com.mm.droid.livetv.btvapk.data.local.EpgEntity
import com.mm.droid.livetv.btvapk.ui.PlayerActivity

internal suspend fun insertEpg(db: AppDatabase, entries: ArrayList<EpgEntity>, activity: PlayerActivity, streamId: Int) {
    db.epgDao().insertAll(entries)

    Handler(Looper.getMainLooper()).post(PlayerDbTask(activity, streamId, 1))
}
