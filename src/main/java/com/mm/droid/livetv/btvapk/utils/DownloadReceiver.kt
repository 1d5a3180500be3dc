package com.mm.droid.livetv.btvapk.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadReceiver(val state: UpdateManager) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
            // Completion broadcasts for other downloads are ignored; a missing intent or extra
            // yields -1.
            if (id == state.downloadId) {
            // Unregister before reporting so this download's result is delivered once; a failure
            // to unregister is ignored.
            try { (state.context as Context).unregisterReceiver(this) } catch (e: Exception) {}
            val dm = (state.context as Context).getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            dm.query(DownloadManager.Query().setFilterById(state.downloadId)).apply {
                if (moveToFirst()) {
                    val s = getInt(getColumnIndex(DownloadManager.COLUMN_STATUS))
                    if (s == DownloadManager.STATUS_SUCCESSFUL) (state.completionCallback as (() -> Unit)?)?.invoke()
                    else (state.errorCallback as ((String) -> Unit)?)?.invoke("Download falhou com status: $s")
                } else {
                    // A cancelled or removed download has no record left.
                    (state.errorCallback as ((String) -> Unit)?)?.invoke("Download cancelado")
                }
                close()
            }
        }
    }
}
