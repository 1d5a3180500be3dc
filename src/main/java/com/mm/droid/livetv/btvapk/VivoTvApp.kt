/*
 * Starts app-wide services: registers the activity tracker, initializes the API client and purges
 * expired EPG rows on the IO dispatcher; the companion holds the current-activity reference that
 * killCleanly uses before killing the process.
 */
package com.mm.droid.livetv.btvapk

import android.app.Activity
import android.app.Application
import android.util.Log

import com.mm.droid.livetv.btvapk.data.ApiClient
import com.mm.droid.livetv.btvapk.data.local.AppDatabase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import app.lifecycle.ActivityTracker

import java.lang.ref.WeakReference

class VivoTvApp : Application() {

    // Scope da aplicação: vive enquanto o processo viver.
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        registerActivityLifecycleCallbacks(ActivityTracker())
        // 🔥 Inicializa o cliente de API com o contexto da aplicação
        ApiClient.initialize(this)

        // Remove do banco o EPG já expirado
        applicationScope.launch(Dispatchers.IO) {
            try {
                val db = AppDatabase.getDatabase(this@VivoTvApp)
                // Current time in epoch seconds, passed to deleteOldEpg as the cutoff; for
                // example, 1700000000123 ms becomes 1700000000.
                val agora = System.currentTimeMillis() / 1000
                db.epgDao().deleteOldEpg(agora)
            } catch (e: Exception) {
                Log.e("VivoTvApp", "Erro ao limpar EPG: ${e.message}")
            }
        }
    }

    companion object {
        /**
         * Weak, so it never keeps a destroyed activity from being collected; volatile, so a write
         * is visible to other threads.
         */
        @JvmField
        @Volatile
        var currentActivityRef: WeakReference<Activity>? = null

        @JvmStatic
        fun setCurrentActivity(activity: Activity?) {
            currentActivityRef = if (activity != null) WeakReference(activity) else null
        }

        @JvmStatic
        fun killCleanly(exitCode: Int = 0) {
            val activity = currentActivityRef?.get()
            // Finishing activities are skipped; if finishAndRemoveTask throws, finishAffinity is
            // tried, and a second failure is ignored so the kill still happens.
            if (activity != null && !activity.isFinishing) {
                try {
                    activity.finishAndRemoveTask()
                } catch (e: Exception) {
                    try {
                        activity.finishAffinity()
                    } catch (e2: Exception) {
                    }
                }
            }
            try {
                // The process is killed even if this pause is interrupted.
                Thread.sleep(200)
            } catch (e: InterruptedException) {
            }
            android.os.Process.killProcess(android.os.Process.myPid())
        }
    }
}
