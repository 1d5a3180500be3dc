/*
 * Retrofit callback for the splash screen's two network steps, chosen by mode: 0 for the app
 * config and any other value for the OTA check. A successful config is saved through the session
 * manager's editor, shown as the background, and followed by the OTA request with a mode-1
 * instance, so the config step always runs first. The OTA answer compares the remote version code
 * with the installed one. It either builds an update dialog or calls delayedStart. Unknown-host
 * and connect failures run SplashActivity.runIfAlive at most once, guarded by transitionDone.
 * Other failures post a splash action in mode 0 or call delayedStart in mode 1.
 */
package app.livetv.callbacks

import android.app.AlertDialog
import android.content.SharedPreferences
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.mm.droid.livetv.btvapk.data.ApiClient
import com.mm.droid.livetv.btvapk.data.AppConfigResponse
import com.mm.droid.livetv.btvapk.data.OtaConfig
import com.mm.droid.livetv.btvapk.databinding.DialogUpdateBinding
import com.mm.droid.livetv.btvapk.ui.SplashActivity
import java.net.ConnectException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SplashCallback<T>(val activity: SplashActivity, private val mode: Int) : Callback<T> {
    override fun onResponse(call: Call<T>, response: Response<T>) {
        if (mode == 0) {
            if (response.isSuccessful) {
                // The cast is unchecked because T is erased, so a mode-0 instance must only be
                // enqueued on a call whose body is AppConfigResponse.
                val appConfig = response.body() as AppConfigResponse?
                if (appConfig != null) {
                    val config = appConfig.config
                    if (config != null) {
                        // Null fields are stored as empty strings, so each of the three keys is
                        // written on every successful config.
                        val editor = activity.sessionManager.payload as SharedPreferences.Editor
                        editor.putString("appName", config.appName ?: "")
                        editor.putString("backgroundUrl", config.backgroundUrl ?: "")
                        editor.putString("logoUrl", config.logoUrl ?: "")
                        editor.apply()
                        // Glide is skipped for null or empty URLs, which keeps the existing splash
                        // background.
                        if (!config.backgroundUrl.isNullOrEmpty()) {
                            Glide.with(activity).load(config.backgroundUrl).into(activity.binding.ivSplashBg)
                        }
                    }
                    activity.setStatus("Verificando atualiza\u00e7\u00f5es...")
                    ApiClient.getInstance().getOta().enqueue(SplashCallback(activity, 1))
                } else {
                    // A config answer without a body goes on with startup, as an OTA one does.
                    activity.delayedStart()
                }
            } else {
                // A non-2xx reply, e.g. 500, posts splash action 5 on the main thread after 2000
                // ms instead of going on to the OTA check.
                Handler(Looper.getMainLooper()).postDelayed(SplashActionRunnable(activity, 5), 2000)
            }
        } else {
            if (response.isSuccessful) {
                // The same erased cast applies here: a mode-1 instance must be bound to a call
                // whose body is OtaConfig.
                val ota = response.body() as OtaConfig?
                if (ota != null) {
                    val latestVersionCode = ota.appVersionCode
                    val codeContext = activity.updateManager.context
                    val currentVersionCode = try {
                        val packageInfo = codeContext.packageManager.getPackageInfo(codeContext.packageName, 0)
                        // longVersionCode needs API 28 (P); toInt keeps only the low 32 bits.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) packageInfo.longVersionCode.toInt() else packageInfo.versionCode
                    } catch (e: Exception) {
                        Log.e("UpdateManager", "Erro ao obter versionCode: " + e.message)
                        // Falling back to 0 makes any positive remote code count as newer, so a
                        // failed lookup still shows the dialog.
                        0
                    }
                    val remoteVersion = ota.appVersion

                    // For example, remote 12 against installed 10 shows the dialog, while 10
                    // against 10 goes straight to delayedStart.
                    if (latestVersionCode > currentVersionCode) {
                        if (ota.forceUpdate) {
                            // The flag is only ever set to true here and is never cleared in this
                            // callback.
                            activity.updateRequired = true
                        }
                        val dialogBinding = DialogUpdateBinding.inflate(activity.layoutInflater)
                        val nameContext = activity.updateManager.context
                        // "1.0" is shown when versionName is null or the package lookup throws.
                        var currentVersionName = "1.0"
                        try {
                            val versionName = nameContext.packageManager.getPackageInfo(nameContext.packageName, 0).versionName
                            if (versionName != null) {
                                currentVersionName = versionName
                            }
                        } catch (e: Exception) {
                            // Keeps the default version name
                        }
                        dialogBinding.tvVersionInfo.text = "Vers\u00e3o $currentVersionName \u2192 $remoteVersion"

                        val dialog = AlertDialog.Builder(activity)
                            .setView(dialogBinding.root)
                            .setCancelable(!ota.forceUpdate)
                            .create()

                        // A transparent window background lets the inflated layout's own
                        // background show instead of the default dialog frame.
                        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

                        val hasUrl = ota.apkUrl.isNotEmpty()
                        // Both buttons can take key focus, including in touch mode; the update
                        // button loses focusability again below when no download URL exists.
                        dialogBinding.btnUpdate.isFocusable = true
                        dialogBinding.btnUpdate.isFocusableInTouchMode = true
                        dialogBinding.btnLater.isFocusable = true
                        dialogBinding.btnLater.isFocusableInTouchMode = true

                        // A forced update hides Later and, with setCancelable(false), leaves no
                        // way to dismiss the dialog besides the update button's listener.
                        if (ota.forceUpdate) {
                            dialogBinding.btnLater.visibility = View.GONE
                            dialog.setOnShowListener(DialogShowListener(dialogBinding, 2))
                        } else {
                            dialogBinding.btnLater.setOnClickListener(ClickDispatcher(5, dialog, activity))
                            dialog.setOnShowListener(DialogShowListener(dialogBinding, 0))
                        }

                        // Dialog keeps only the last show listener, so for a non-forced update
                        // without a URL, listener 1 replaces listener 0. A forced update keeps
                        // listener 2.
                        if (!hasUrl) {
                            dialogBinding.btnUpdate.isEnabled = false
                            dialogBinding.btnUpdate.alpha = 0.5f
                            dialogBinding.btnUpdate.isFocusable = false
                            dialogBinding.tvVersionInfo.text = "Vers\u00e3o $currentVersionName \u2192 $remoteVersion\n\u26a0\ufe0f Aguardando URL de download..."
                            if (!ota.forceUpdate) {
                                dialog.setOnShowListener(DialogShowListener(dialogBinding, 1))
                            }
                        }

                        dialogBinding.btnUpdate.setOnClickListener(UpdateClickListener(hasUrl, activity, dialogBinding, ota, dialog))
                        // This matches setCancelable, so taps outside close the dialog only when
                        // the update is optional.
                        dialog.setCanceledOnTouchOutside(!ota.forceUpdate)
                        // The dialog's own result drives what happens next; delayedStart is not
                        // called on this path.
                        dialog.show()
                        // WRAP_CONTENT for both sizes; it is applied after show() so the
                        // dialog's default layout doesn't override it.
                        dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    } else {
                        activity.delayedStart()
                    }
                } else {
                    activity.delayedStart()
                }
            } else {
                // An unsuccessful OTA reply, like a missing body or no newer version, never blocks
                // startup.
                activity.delayedStart()
            }
        }
    }

    override fun onFailure(call: Call<T>, e: Throwable) {
        // An UnknownHostException or ConnectException, e.g. when offline, skips both the retry
        // post and delayedStart.
        if (e !is UnknownHostException && e !is ConnectException) {
            if (mode == 0) {
                Handler(Looper.getMainLooper()).postDelayed(SplashActionRunnable(activity, 6), 2000)
            } else {
                activity.delayedStart()
            }
        } else if (!activity.transitionDone) {
            // The flag is set before the call, so a second network failure cannot run the
            // transition again.
            activity.transitionDone = true
            SplashActivity.runIfAlive(activity)
        }
    }
}
