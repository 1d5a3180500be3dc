package app.livetv.callbacks

import com.mm.droid.livetv.btvapk.data.ChannelManager
import com.mm.droid.livetv.btvapk.ui.SplashActivity

/** Runs [ChannelManager.syncFullEpg]; any exception is ignored. */
suspend fun SplashActivity.syncEpg() {
    // Exceptions from the EPG sync are caught and dropped, so they never reach the caller.
    try {
        ChannelManager.syncFullEpg(applicationContext)
    } catch (e: Exception) {
        // ignored
    }
}
