/*
 * Maps player state to the activity's loading indicator and retry logic. Errors are retried with a
 * growing delay until retryCount reaches maxRetries or the activity is destroyed. After that, a
 * toast names the failure. This listener never increments retryCount; it only resets it to 0 on
 * STATE_READY and after giving up.
 */
package app.livetv.callbacks

import android.widget.Toast
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.mm.droid.livetv.btvapk.ui.LiveActivity

class LivePlayerListener(private val activity: LiveActivity) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        when (state) {
            Player.STATE_BUFFERING -> activity.showLoading()
            Player.STATE_READY     -> { activity.retryCount = 0; activity.hideLoading() }
            Player.STATE_ENDED     -> activity.retryPlayback()
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        activity.hideLoading()
        val retryCount = activity.retryCount
        if (retryCount < activity.maxRetries && !activity.destroyed) {
            // The delay grows linearly: retryCount 0 waits 2000 ms, 1 waits 4000 ms, and 2 waits
            // 6000 ms.
            activity.mainHandler.postDelayed({ activity.retryPlayback() }, (retryCount + 1) * 2000L)
        } else {
            activity.retryCount = 0
            // The first match wins, and a null message falls to the generic text.
            val msg = when {
                error.message?.contains("UnknownHostException") == true -> "Servidor não encontrado."
                error.message?.contains("403") == true                  -> "Acesso negado."
                error.message?.contains("404") == true                  -> "Canal não encontrado."
                else -> "Erro ao reproduzir canal."
            }
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
        }
    }
}
