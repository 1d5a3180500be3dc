/*
 * Holds the download id and the receiver that the click listener and receiver share, and builds a
 * fresh dialog on each showUpdateDialog call.
 */
package com.mm.droid.livetv.btvapk.utils

import android.app.AlertDialog
import android.view.View
import app.livetv.callbacks.DialogShowListener
import app.livetv.callbacks.UpdateClickListener
import com.mm.droid.livetv.btvapk.data.OtaConfig
import com.mm.droid.livetv.btvapk.databinding.DialogUpdateBinding
import com.mm.droid.livetv.btvapk.ui.SplashActivity

/**
 * The OTA update: the update dialog, and the state of its APK download, which UpdateClickListener
 * queues and DownloadReceiver ends in [completionCallback] or [errorCallback].
 */
class UpdateManager(val context: SplashActivity) {
    /**
     * -1 stands for no download queued yet.
     */
    var downloadId: Long = -1L
    val downloadReceiver = DownloadReceiver(this)
    /** Called with no argument once the APK has downloaded. */
    var completionCallback: (() -> Any)? = null
    /** Called with the error's text when the download fails. */
    var errorCallback: ((String) -> Any?)? = null

    /** Shows the required update's dialog; with no URL, the download button stays disabled. */
    fun showUpdateDialog(apkUrl: String?) {
        val binding = DialogUpdateBinding.inflate(context.layoutInflater)
        // With cancel off and the later button hidden, the dialog can only be left through the
        // update button.
        val dialog = AlertDialog.Builder(context).setView(binding.root).setCancelable(false).create()
        val hasUrl = !apkUrl.isNullOrEmpty()
        binding.btnLater.visibility = View.GONE
        // A null or empty URL disables the button, and the config is then built with an empty URL
        // rather than null; forceUpdate is always true here.
        binding.btnUpdate.isEnabled = hasUrl
        binding.btnUpdate.setOnClickListener(
            UpdateClickListener(hasUrl, context, binding, OtaConfig(apkUrl = apkUrl ?: "", forceUpdate = true), dialog)
        )
        dialog.setOnShowListener(DialogShowListener(binding, 2))
        dialog.show()
    }
}
