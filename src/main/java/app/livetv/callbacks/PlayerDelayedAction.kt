/*
 * Runnable whose step picks one player UI action. Step 0 fades the speed and controller views out
 * over 300 ms, steps 1 and 2 hide each view once its own fade ends, and any other step calls
 * startStream.
 */
package app.livetv.callbacks

import android.view.View
import com.mm.droid.livetv.btvapk.ui.PlayerActivity

class PlayerDelayedAction(
    val activity: PlayerActivity,
    val step: Int
) : Runnable {

    override fun run() {
        when (step) {
            0 -> {
                activity.binding.speedContainer.animate().alpha(0f).setDuration(300)
                    .withEndAction(PlayerDelayedAction(activity, 1)).start()
                activity.binding.controllerOverlay.animate().alpha(0f).setDuration(300)
                    .withEndAction(PlayerDelayedAction(activity, 2)).start()
            }
            1 -> activity.binding.speedContainer.visibility = View.GONE
            2 -> activity.binding.controllerOverlay.visibility = View.GONE
            else -> activity.startStream()
        }
    }
}
