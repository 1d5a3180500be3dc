/*
 * Player listener that mirrors playback state onto the PlayerActivity. Buffering shows the loading
 * view and ready hides it. Errors schedule delayed restarts until the activity's retry budget runs
 * out, after which the error is shown.
 */
package app.livetv.callbacks

import android.util.Log
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.mm.droid.livetv.btvapk.ui.PlayerActivity

class PlayerEventListener(val activity: PlayerActivity) : Player.Listener {
    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Only buffering and ready are handled, and any other state leaves the loading view as it
        // is.
        when (state) {
            Player.STATE_BUFFERING -> activity.binding.loadingContainer.visibility = View.VISIBLE
            Player.STATE_READY     -> { activity.binding.loadingContainer.visibility = View.GONE
                activity.spinnerAnimator?.cancel()
                // Resetting on ready gives each later failure the full retry budget instead of
                // counting errors across the whole session.
                activity.retryCount = 0 }
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        Log.e("PlayerActivity", "❌ ExoPlayer Error: ${error.message}")
        activity.binding.loadingContainer.visibility = View.GONE
        activity.spinnerAnimator?.cancel()

        // maxRetries caps the retries. With a value of 2, two restarts are attempted 2 s apart
        // before the error is shown. Step 3 of PlayerDelayedAction calls startStream.
        if (activity.retryCount < activity.maxRetries) {
            activity.retryCount++
            Log.w("PlayerActivity", "🔄 Tentando reconectar (${activity.retryCount}/${activity.maxRetries})...")
            activity.handler.postDelayed(PlayerDelayedAction(activity, 3), 2000)
        } else {
            activity.showPlaybackError(error)
        }
    }
}
