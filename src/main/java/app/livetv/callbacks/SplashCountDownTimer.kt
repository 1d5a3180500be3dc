/*
 * Counts down six seconds in one-second ticks on the trial button. It then requests the free trial
 * automatically, unless the activity is closing or a trial was already requested.
 */
package app.livetv.callbacks

import android.os.CountDownTimer
import com.mm.droid.livetv.btvapk.ui.SplashTestActivity

class SplashCountDownTimer(private val activity: SplashTestActivity) : CountDownTimer(6_000, 1_000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division truncates, so 5999 ms shows as 5s.
        val seconds = millisUntilFinished / 1000
        activity.binding.btnAproveiteAgora.text = "Aproveite Agora (${seconds}s)"
    }

    override fun onFinish() {
        if (!activity.isFinishing && !activity.isDestroyed && !activity.testRequested) {
            activity.binding.btnAproveiteAgora.text = "Gerando..."
            activity.requestFreeTrial()
        }
    }
}
