/*
 * A Runnable that reschedules itself. Type 0 refreshes EPG data every 30 s on the activity's
 * epgHandler. Any other type samples received bytes each second on mainHandler and shows the
 * download speed. Each run posts itself again, so it repeats until its callbacks are removed from
 * that handler.
 */
package app.livetv.callbacks

import android.net.TrafficStats
import android.util.Log
import com.mm.droid.livetv.btvapk.ui.LiveActivity

class LiveMonitorTask(private val activity: LiveActivity, private val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                activity.startEpgUpdates()
                activity.epgHandler.postDelayed(this, 30000L)
            }
            else -> {
                val total = TrafficStats.getTotalRxBytes()
                val now = System.currentTimeMillis()
                val delta = now - activity.lastSpeedTime
                if (delta > 0) {
                    // Integer KB/s: 1,048,576 bytes over 1000 ms gives 1,048,576 × 1000 / 1000 /
                    // 1024 = 1024.
                    val speed = ((total - activity.lastRxBytes) * 1000 / delta) / 1024
                    activity.binding.tvSpeed.text = "$speed\nKB/s"

                    // Monitoramento de estabilidade
                    if (speed < 500 && speed > 0) {
                        Log.w("LiveActivity", "⚠️ Conexão lenta detectada ($speed KB/s). Aumentando buffer de segurança...")
                    }
                }
                // Stored even when delta is not positive, so the next sample measures from this
                // one.
                activity.lastRxBytes = total
                activity.lastSpeedTime = now
                activity.mainHandler.postDelayed(this, 1000L)
            }
        }
    }
}
