/*
 * Puts the update dialog back after a failed download. Any kind other than 12 does nothing.
 */
package app.runnables

import android.view.View
import com.mm.droid.livetv.btvapk.databinding.DialogUpdateBinding

/**
 * UI step of the OTA update, run on the main thread. Kind 12 is the download's error state: the
 * progress gives way to the buttons again, so the user can retry.
 */
class SwitchRunnable(private val kind: Int, private val binding: DialogUpdateBinding) : Runnable {
    override fun run() {
        if (kind != 12) return
        binding.progressContainer.visibility = View.GONE
        binding.buttonsContainer.visibility = View.VISIBLE
        binding.tvUpdateTitle.text = "Falha no download. Tente novamente."
        // Focus goes to the update button, so it can be pressed again at once.
        binding.btnUpdate.requestFocus()
    }
}
