/*
 * Waits for DownloadManager completion broadcasts that match UpdateManager's download id, then
 * unregisters itself. It queries that download's status and calls the manager's completion or
 * error callback.
 */
package com.mm.droid.livetv.btvapk.utils

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class DownloadReceiver(val manager: UpdateManager) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // A missing intent or extra falls back to -1.
        val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
        if (id == manager.downloadId) {
            // The receiver handles a single download; an error from unregistering, for example
            // when it is already unregistered, is ignored.
            try { manager.context.unregisterReceiver(this) } catch (e: Exception) {}
            val dm = manager.context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            dm.query(DownloadManager.Query().setFilterById(manager.downloadId)).apply {
                if (moveToFirst()) {
                    val status = getInt(getColumnIndex(DownloadManager.COLUMN_STATUS))
                    // Any status other than successful is reported with its numeric code.
                    if (status == DownloadManager.STATUS_SUCCESSFUL) manager.completionCallback?.invoke()
                    else manager.errorCallback?.invoke("Download falhou com status: $status")
                } else {
                    // A cancelled or removed download has no record left.
                    manager.errorCallback?.invoke("Download cancelado")
                }
                // The cursor is closed whether or not a row was found.
                close()
            }
        }
    }
}
