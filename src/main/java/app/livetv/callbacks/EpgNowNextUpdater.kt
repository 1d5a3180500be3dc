/*
 * Writes the player's now and next EPG labels, progress bar and time labels from the two given
 * entries; it touches views, so it runs on the main thread.
 */
package app.livetv.callbacks

import com.mm.droid.livetv.btvapk.data.local.EpgEntity
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EpgNowNextUpdater(
    private val currentEpg: EpgEntity?,
    private val activity: LiveActivity,
    private val nowSeconds: Long,
    private val nextEpg: EpgEntity?
) {
    fun update() {
        if (currentEpg != null) {
            activity.binding.tvPlayerEpgNow.text = "Atual: ${currentEpg.title}"
            val duration = currentEpg.stop_timestamp - currentEpg.start_timestamp
            val elapsed = nowSeconds - currentEpg.start_timestamp
            // Percent of the program elapsed, capped at 100; e.g. start 1000, stop 4600, now 2800
            // gives 1800/3600 = 50.
            val progress = ((elapsed.toFloat() / duration) * 100).toInt().coerceAtMost(100)
            activity.binding.playerProgressBar.progress = progress
            val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
            // Stored seconds become milliseconds for Date and show as hours:minutes in the device
            // locale; the duration label gets the stop time.
            activity.binding.tvPlayerStartTime.text = sdf.format(Date(currentEpg.start_timestamp * 1000))
            activity.binding.tvPlayerDuration.text = sdf.format(Date(currentEpg.stop_timestamp * 1000))
        } else {
            // With no current entry, the start and end time labels keep their earlier text.
            activity.binding.tvPlayerEpgNow.text = "Atual: Sem programação"
            activity.binding.playerProgressBar.progress = 0
        }

        if (nextEpg != null) {
            activity.binding.tvPlayerEpgNext.text = "Próximo: ${nextEpg.title}"
        } else {
            activity.binding.tvPlayerEpgNext.text = "Próximo: ..."
        }
    }
}
