/*
 * Finds the programme airing now and the one after it on a channel, then posts both to
 * PlayerEpgNowNextUpdater, which fills the player's guide panel.
 */
package app.livetv.callbacks

import android.os.Handler
import android.os.Looper
import com.mm.droid.livetv.btvapk.data.local.AppDatabase
import com.mm.droid.livetv.btvapk.ui.PlayerActivity

suspend fun loadPlayerEpg(
    database: AppDatabase,
    epgChannelId: Int,
    activity: PlayerActivity
) {
    // Uses seconds to match the EPG timestamps. The database reads may run on any thread, so the
    // view update is posted to the main looper.
    val now = System.currentTimeMillis() / 1000L
    // Either lookup may give null when no stored programme matches. The updater then shows
    // placeholders.
    val current = database.epgDao().getCurrentProgram(epgChannelId, now)
    val next = database.epgDao().getNextProgram(epgChannelId, now)
    val mainHandler = Handler(Looper.getMainLooper())
    mainHandler.post(PlayerEpgNowNextUpdater(current, activity, now, next))
}
