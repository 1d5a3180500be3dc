/*
 * When the splash video fails, hides it and loads the app config; returning true marks the error
 * handled, so MediaPlayer skips its completion listener.
 */
package app.livetv.callbacks

import android.media.MediaPlayer
import android.view.View
import com.mm.droid.livetv.btvapk.ui.SplashActivity

internal class SplashErrorListener(val activity: SplashActivity) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        activity.binding.videoSplash.visibility = View.GONE
        activity.loadAppConfig()
        return true
    }
}
