/*
 * When the splash video finishes, hides the video view and has SplashActivity load the app
 * configuration.
 */
package app.livetv.callbacks

import android.media.MediaPlayer
import android.view.View
import com.mm.droid.livetv.btvapk.ui.SplashActivity

class SplashCompletionListener(
    val activity: SplashActivity
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer?) {
        activity.binding.videoSplash.setVisibility(View.GONE)
        activity.loadAppConfig()
    }
}
