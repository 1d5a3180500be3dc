/*
 * Fills the player's now/next panel from two programme rows and the second at which they were
 * looked up. The current programme supplies its title, its start and stop as HH:mm in the device's
 * locale and time zone, and the share already elapsed on the progress bar. Without a current
 * programme, a placeholder and an empty bar are shown. The next programme supplies only its title.
 */
package app.livetv.callbacks

import com.mm.droid.livetv.btvapk.data.local.EpgEntity
import com.mm.droid.livetv.btvapk.ui.PlayerActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Runs on the main thread after loadPlayerEpg posts it, because it writes to the
 * activity's views.
 */
class PlayerEpgNowNextUpdater(
    val currentProgram: EpgEntity?,
    val activity: PlayerActivity,
    val nowSeconds: Long,
    val nextProgram: EpgEntity?
) : Runnable {
    override fun run() {
        if (currentProgram != null) {
            activity.binding.tvEpgNow.setText("Agora: " + currentProgram.title)
            val timeFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            // EPG timestamps are in seconds, and Date takes milliseconds.
            val startTimeMillis = currentProgram.start_timestamp * 1000L
            val endTimeMillis = currentProgram.stop_timestamp * 1000L
            activity.binding.tvStartTime.setText(timeFormat.format(Date(startTimeMillis)))
            // tvDuration receives the stop clock time, not a length.
            activity.binding.tvDuration.setText(timeFormat.format(Date(endTimeMillis)))
            val totalDuration = currentProgram.stop_timestamp - currentProgram.start_timestamp
            val elapsed = nowSeconds - currentProgram.start_timestamp
            // A zero or negative span would give no usable ratio, so the bar keeps its previous
            // value.
            if (totalDuration > 0) {
                // Example: start 1000, stop 4600, now 2800 gives 1800 / 3600 = 50. Once now passes
                // stop, the value is capped at 100.
                val percentage = ((elapsed.toDouble() / totalDuration) * 100.0).toInt()
                activity.binding.progressBar.setProgress(percentage.coerceAtMost(100))
            }
        } else {
            activity.binding.tvEpgNow.setText("Agora: Sem Informação")
            // Resetting to 0 keeps a previous channel's progress from staying on the bar.
            activity.binding.progressBar.setProgress(0)
        }
        if (nextProgram != null) {
            activity.binding.tvEpgNext.setText("Depois: " + nextProgram.title)
        } else {
            activity.binding.tvEpgNext.setText("Depois: ...")
        }
    }
}
