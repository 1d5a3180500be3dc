package app.livetv.callbacks

import android.content.DialogInterface
import com.mm.droid.livetv.btvapk.databinding.DialogUpdateBinding

/**
 * DialogInterface.OnShowListener for the update dialog in SplashActivity.
 * Focuses one of the dialog's buttons when it is shown.
 *
 * type 0  → focus btnUpdate
 * type 1  → focus btnLater
 * type other → focus btnUpdate
 */
class DialogShowListener(
    private val binding: DialogUpdateBinding,
    private val type: Int
) : DialogInterface.OnShowListener {

    /**
     * Any type other than 1 focuses btnUpdate, so only type 1 opens the dialog with btnLater
     * selected.
     */
    override fun onShow(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                binding.btnUpdate.requestFocus()
            }
            1 -> {
                binding.btnLater.requestFocus()
            }
            else -> {
                binding.btnUpdate.requestFocus()
            }
        }
    }
}
