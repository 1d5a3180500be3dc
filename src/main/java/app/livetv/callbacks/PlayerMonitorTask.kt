/*
 * Each run updates the player's corner, then reposts itself on the activity's handler, so a single
 * post keeps it running every second. The speed branch keeps its last sample in the activity's
 * lastRxBytes and lastSpeedSampleTime, shared between runs.
 */
package app.livetv.callbacks

import android.net.TrafficStats
import com.mm.droid.livetv.btvapk.ui.PlayerActivity
import java.text.SimpleDateFormat
import java.util.Date

/** The player's corner, once a second: type 11 shows the clock in [format], others the speed. */
class PlayerMonitorTask(
    private val activity: PlayerActivity,
    private val type: Int,
    private val format: SimpleDateFormat? = null
) : Runnable {
    override fun run() {
        // Returning before the repost ends the loop once the activity is gone.
        if (activity.isDestroyed) return
        when (type) {
            11 -> activity.binding.tvCurrentTime.text = format!!.format(Date())
            else -> {
                val total = TrafficStats.getTotalRxBytes()
                val now = System.currentTimeMillis()
                val delta = now - activity.lastSpeedSampleTime
                // A zero gap would divide by zero. The sample is still stored below.
                if (delta > 0) {
                    // Bytes times 1000 per elapsed millisecond, then divided by 1024, all in
                    // integer steps. For example, 2,048,000 bytes over 1000 ms gives 2000 KB/s.
                    val speed = ((total - activity.lastRxBytes) * 1000 / delta) / 1024
                    activity.binding.tvSpeed.text = "$speed\nKB/s"
                }
                activity.lastRxBytes = total
                activity.lastSpeedSampleTime = now
            }
        }
        activity.handler.postDelayed(this, 1000L)
    }
}
