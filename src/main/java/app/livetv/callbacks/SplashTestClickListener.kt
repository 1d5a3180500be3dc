/*
 * Click handler for the trial screen's two buttons: type 0 requests the free trial, and any other
 * type closes the test screen. Both do nothing once a trial was requested. Both cancel the
 * countdown so its onFinish cannot also request the trial, and both reset the button text without
 * the seconds.
 */
package app.livetv.callbacks

import android.view.View
import com.mm.droid.livetv.btvapk.ui.SplashTestActivity

class SplashTestClickListener(private val activity: SplashTestActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                if (!activity.testRequested) {
                    activity.timer?.cancel()
                    activity.binding.btnAproveiteAgora.text = "Aproveite Agora"
                    activity.requestFreeTrial()
                }
            }
            else -> {
                if (!activity.testRequested) {
                    activity.timer?.cancel()
                    activity.binding.btnAproveiteAgora.text = "Aproveite Agora"
                    activity.finishTestScreen()
                }
            }
        }
    }
}
