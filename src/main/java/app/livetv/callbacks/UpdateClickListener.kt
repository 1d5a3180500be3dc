/*
 * Starts the APK update download when the update dialog's button is clicked. Without a configured
 * URL it only shows a toast. Otherwise it swaps the buttons for the progress view and stores the
 * completion and error callbacks on the activity's update manager. It then enqueues the download
 * with the system DownloadManager, saves the download id there and registers the manager's
 * receiver for the download-complete broadcast. Any exception while starting is logged and passed
 * to the error callback.
 */
package app.livetv.callbacks

import android.app.AlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.live.DispatchLambda
import app.util.UpdateCompletionTask
import com.mm.droid.livetv.btvapk.data.OtaConfig
import com.mm.droid.livetv.btvapk.databinding.DialogUpdateBinding
import com.mm.droid.livetv.btvapk.ui.SplashActivity
import java.io.File

class UpdateClickListener(
    private val urlConfigured: Boolean,
    private val activity: SplashActivity,
    private val binding: DialogUpdateBinding,
    private val config: OtaConfig,
    private val dialog: AlertDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The dialog stays unchanged with its buttons shown, so the click can be repeated.
        if (!urlConfigured) {
            Toast.makeText(activity, "URL de download não configurada", Toast.LENGTH_SHORT).show()
        } else {
            binding.buttonsContainer.visibility = View.GONE
            binding.progressContainer.visibility = View.VISIBLE
            val um = activity.updateManager
            val url = config.apkUrl
            val completion = UpdateCompletionTask(activity, binding, dialog, /* completionKind */ 1)
            val errorCb    = DispatchLambda(/* errorKind */ 4, activity, binding)
            // Starts the APK download through the update manager
            val ctx = um.context
            try {
                val apkFile = File(
                    ctx.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                    "app-update.apk"
                )
                // Removes a file left by an earlier download so it does not occupy the fixed
                // destination path.
                if (apkFile.exists()) apkFile.delete()

                // Both callbacks and the download id are set on the update manager before its
                // receiver is registered, so they are already in place when the completion
                // broadcast arrives.
                um.completionCallback = completion
                um.errorCallback      = errorCb

                val dm  = ctx.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val req = DownloadManager.Request(Uri.parse(url)).apply {
                    setTitle("Atualizando Vivo TV")
                    setDescription("Baixando nova versão...")
                    setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                    setDestinationInExternalFilesDir(
                        ctx, Environment.DIRECTORY_DOWNLOADS, "app-update.apk")
                    setAllowedOverMetered(true)
                    setAllowedOverRoaming(true)
                }
                // The returned id identifies this download in the DownloadManager; it is kept on
                // the update manager next to the callbacks.
                um.downloadId = dm.enqueue(req)

                val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                // Android 13 and later register through ContextCompat. Older versions use the
                // plain registerReceiver.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ContextCompat.registerReceiver(ctx, um.downloadReceiver, filter, ContextCompat.RECEIVER_EXPORTED)
                } else {
                    ctx.registerReceiver(um.downloadReceiver, filter)
                }
            } catch (e: Exception) {
                // Covers failures such as a URL that DownloadManager.Request rejects; the progress
                // view stays shown and the error callback receives the message.
                Log.e("UpdateManager", "❌ Erro ao iniciar download: ${e.message}")
                errorCb("Erro ao iniciar download: ${e.message}")
            }
        }
    }
}
