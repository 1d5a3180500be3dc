package app.livetv.callbacks

import android.content.DialogInterface
import com.mm.droid.livetv.btvapk.data.ApiClient
import com.mm.droid.livetv.btvapk.ui.SplashActivity

/**
 * DialogInterface.OnClickListener used in SplashActivity offline dialog.
 *
 * type 0  → "Tentar Novamente" — dismiss, reset flags, request the app config again
 * type 1  → "Sair do App" — finishAffinity()
 */
class SplashDialogClickListener(
    private val activity: SplashActivity,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                dialog.dismiss()
                // Clearing transitionDone lets the queued login checks call checkSavedLogin again
                // after the retried config request.
                activity.transitionDone = false
                activity.loadingChannels = false
                activity.setStatus("Verificando configurações...")
                ApiClient.instance.getAppConfig().enqueue(SplashCallback(activity, 0))
            }
            else -> {
                dialog.dismiss()
                activity.finishAffinity()
            }
        }
    }
}
