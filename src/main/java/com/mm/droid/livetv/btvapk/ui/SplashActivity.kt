/*
 * Gates startup behind a chain of environment checks, then plays a splash clip and, when it ends
 * or fails, fetches the remote app config to choose between a forced update, a blocking dialog or
 * continuing. Continuing means a delayed check of the saved session, which either opens
 * LoginActivity or loads live categories and streams in parallel, retries an empty stream list,
 * syncs the data into ChannelManager and opens LiveActivity. Four flags, updateRequired,
 * loginStarted, loadingChannels and transitionDone, are shared by these paths and by a 15 s
 * fallback timer. Whichever path moves first blocks the others from starting a second load or
 * navigation.
 */
package com.mm.droid.livetv.btvapk.ui

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Debug
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.mm.droid.livetv.btvapk.BuildConfig
import com.mm.droid.livetv.btvapk.R
import com.mm.droid.livetv.btvapk.data.ApiClient
import com.mm.droid.livetv.btvapk.data.AppConfigResponse
import com.mm.droid.livetv.btvapk.data.ChannelManager
import com.mm.droid.livetv.btvapk.data.XtreamCategory
import com.mm.droid.livetv.btvapk.data.XtreamStream
import com.mm.droid.livetv.btvapk.databinding.ActivitySplashBinding
import com.mm.droid.livetv.btvapk.security.NativeBridge
import com.mm.droid.livetv.btvapk.utils.UpdateManager
import integrity.IntegrityGuard
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.delegates.MixedDelegate
import app.livetv.callbacks.SplashActionRunnable
import app.livetv.callbacks.SplashLoadTask
import app.livetv.callbacks.syncEpg

class SplashActivity : AppCompatActivity() {

    lateinit var binding: ActivitySplashBinding
    lateinit var sessionManager: MixedDelegate
    lateinit var updateManager: UpdateManager
    /**
     * Set by goToLogin; once true, checkSavedLogin and the 15 s fallback do nothing.
     */
    var loginStarted = false
    /**
     * Set when the server's latest version code is above this build; it blocks delayedStart,
     * checkSavedLogin, the fallback, and back, home and app-switch exits.
     */
    var updateRequired = false
    /**
     * Raised before the channel load starts, so a late config callback or the fallback timer
     * cannot launch a second load.
     */
    var loadingChannels = false
    /**
     * Set on the UI thread just before LiveActivity starts; checkAllDone and delayedStart stop
     * once it is true.
     */
    var transitionDone = false
    /**
     * Kept so onDestroy can cancel the endlessly repeating spinner.
     */
    var spinnerAnimator: ValueAnimator? = null
    /**
     * Counts reloads after an empty stream list and is reset to 0 by checkSavedLogin. With
     * MAX_SYNC_ATTEMPTS = 3 there are at most four loads: the first plus three retries.
     */
    private var syncAttempts = 0
    private val MAX_SYNC_ATTEMPTS = 3

    override fun onBackPressed() {
        // During a forced update the back press is swallowed with a toast instead of closing the
        // screen.
        if (updateRequired) {
            Toast.makeText(this, "Por favor, atualize o aplicativo para continuar", Toast.LENGTH_SHORT).show()
            return
        }
        super.onBackPressed()
    }

    // --- CHECK DE INTEGRIDADE COM NUCLEO NATIVO ---
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 1. INICIALIZAÇÃO CRÍTICA
        val appContext = applicationContext
        IntegrityGuard.appContext = appContext

        // 2. EXECUÇÃO DA VERIFICAÇÃO
        var hasSignatures = false
        // A null or empty signature array, or any exception while reading it, leaves hasSignatures
        // false and reports violation 6.
        try {
            val signatures = appContext.packageManager
                .getPackageInfo(appContext.packageName, PackageManager.GET_SIGNATURES).signatures
            if (signatures != null) {
                hasSignatures = signatures.isNotEmpty()
            }
        } catch (e: Exception) {}

        // The checks form an else-if chain, so only the first failing check is reported and the
        // later ones never run.
        if (!hasSignatures) {
            IntegrityGuard.reportViolation(6)
        } else if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
            IntegrityGuard.reportViolation(1)
        } else if (NativeBridge.checkInstaller(appContext)) {
            IntegrityGuard.reportViolation(3)
        } else if (NativeBridge.checkTracerPid()) {
            IntegrityGuard.reportViolation(11)
        } else {
            // A porta 27042 já em uso é tratada como violação
            val portFree = try {
                // Binding and closing a server socket on the port succeeds only while nothing else
                // holds it; any exception counts as the port being taken.
                ServerSocket(27042).close()
                true
            } catch (e: Exception) {
                false
            }
            if (!portFree) {
                IntegrityGuard.reportViolation(9)
            } else {
                // XOR of the nanosecond clock and the process id gives an input to nativeVerify
                // that differs from launch to launch.
                val rand = System.nanoTime() xor android.os.Process.myPid().toLong()
                IntegrityGuard.nativeToken = NativeBridge.nativeVerify(appContext, rand)
                // A zero token is treated as failure; a nonzero token stays in IntegrityGuard and
                // is checked again by the gate below.
                if (IntegrityGuard.nativeToken == 0L) {
                    IntegrityGuard.reportViolation(15)
                } else {
                    NativeBridge.startNativeRecheck(appContext)
                    IntegrityGuard.verifyCode = 15192
                    IntegrityGuard.verified = true
                    if (!IntegrityGuard.verified) IntegrityGuard.reportViolation(10)
                }
            }
        }

        // 3. LÓGICA DE CARREGAMENTO
        if (!IntegrityGuard.verified || IntegrityGuard.verifyCode != 15192 || IntegrityGuard.nativeToken == 0L) return

        // Reached only when the gate passed. Otherwise the activity has no content and binding,
        // sessionManager and updateManager stay unset, which onDestroy tolerates.
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sessionManager = MixedDelegate(this)
        updateManager = UpdateManager(this)

        val videoUri = Uri.parse("android.resource://$packageName/${R.raw.logo}")
        binding.videoSplash.setVideoURI(videoUri)

        // Completion and error both lead to loadAppConfig, so a clip that cannot play does not
        // stall startup. The error listener returns true to mark the error as handled.
        binding.videoSplash.setOnCompletionListener {
            loadAppConfig()
        }

        binding.videoSplash.setOnErrorListener { _, _, _ ->
            loadAppConfig()
            true
        }

        binding.videoSplash.start()
    }

    fun checkSavedLogin() {
        // Any of these flags means an update, a navigation or a load is already under way, so a
        // repeat call from the fallback timer or a late callback does nothing.
        if (updateRequired || transitionDone || loadingChannels || loginStarted) return

        if (sessionManager.prefs.getBoolean("isLoggedIn", false)) {
            val prefs = sessionManager.prefs

            val expDateStr = prefs.getString("expDate", null)
            // With no stored expiry, the status and date checks are skipped and the saved
            // credentials are used as they are.
            if (expDateStr != null) {
                val accountStatus = prefs.getString("accountStatus", "Active") ?: "Active"
                // Matching is by substring, so any status containing one of these words
                // invalidates the session; a missing status defaults to Active.
                var sessionInvalid =
                    accountStatus.contains("Banned") || accountStatus.contains("Disabled") || accountStatus.contains("Expired")

                if (!sessionInvalid) {
                    // expDate is read as epoch seconds. For example, "1700000000" against a clock
                    // at 1700000500 s gives an invalid session. Non-numeric text, "0", "null" or
                    // empty text keep the session.
                    sessionInvalid = try {
                        if (expDateStr != "null" && !expDateStr.isEmpty()) {
                            val ts = expDateStr.toLongOrNull()
                            // Sessão válida enquanto o prazo não tiver passado
                            ts != null && ts != 0L && System.currentTimeMillis() / 1000 >= ts
                        } else {
                            false
                        }
                    } catch (e: Exception) {
                        false
                    }
                }

                if (sessionInvalid) {
                    runOnUiThread {
                        Toast.makeText(this, "Sua sessão expirou! Por favor, faça o login.", Toast.LENGTH_LONG).show()
                    }
                    // The session is cleared before goToLogin, which also sets loginStarted so no
                    // other path proceeds.
                    sessionManager.clearSession()
                    goToLogin()
                    return
                }
            }

            val creds = sessionManager.getSavedCredentials()
            val url = creds["serverUrl"]; val user = creds["username"]; val pass = creds["password"]

            // All three credentials must be present. loadingChannels is raised and the retry count
            // reset before the first request.
            if (url != null && user != null && pass != null) {
                loadingChannels = true
                syncAttempts = 0
                loadChannels(url, user, pass)
            } else {
                goToLogin()
            }
        } else {
            goToLogin()
        }
    }

    /**
     * First-run users who are not logged in are sent to SplashTestActivity, whose finishTestScreen
     * sets the flag read here. Everyone else gets the spinner, a config request and a 15 s
     * fallback that continues startup if no callback has moved on.
     */
    fun loadAppConfig() {
        val prefs = getSharedPreferences("PreferenciasApp", Context.MODE_PRIVATE)
        val testShown = prefs.getBoolean("is_test_screen_shown", false)

        if (!testShown && !sessionManager.prefs.getBoolean("isLoggedIn", false)) {
            val intent = Intent(this, SplashTestActivity::class.java)
            startActivity(intent)
            finish()
            return
        }

        binding.loadingContainer.visibility = View.VISIBLE
        try {
            // The spinner views are looked up by id and may be absent, in which case no animation
            // runs. Setup errors are ignored so the config request still goes out.
            val rotationView = binding.root.findViewById<View>(R.id.spinnerRotation)
            val dotView = binding.root.findViewById<View>(R.id.spinnerDot)
            if (rotationView != null && dotView != null) {
                // One full turn every 1200 ms, repeating forever at constant speed, with the dot
                // turning the opposite way.
                val animator = ValueAnimator.ofFloat(0f, 360f)
                animator.duration = 1200
                animator.repeatCount = ValueAnimator.INFINITE
                animator.interpolator = LinearInterpolator()
                animator.addUpdateListener { animation ->
                    val value = animation.animatedValue as Float
                    rotationView.rotation = value; dotView.rotation = -value
                }
                animator.start()
                spinnerAnimator = animator
            }
        } catch (e: Exception) {}

        setStatus("Verificando configurações...")

        ApiClient.getInstance().getAppConfig().enqueue(object : Callback<AppConfigResponse> {
            override fun onResponse(call: Call<AppConfigResponse>, response: Response<AppConfigResponse>) {
                // Only a successful reply with a body can block or force an update. An error
                // status or an empty body continues startup.
                if (response.isSuccessful && response.body() != null) {
                    val config = response.body()!!
                    val pkg = BuildConfig.APPLICATION_ID
                    val globalVersion = config.global_app_version ?: 0
                    val appIsActive = config.active_packages?.contains(pkg) ?: false
                    // Only the text before the first "|" is read as a version code. For example,
                    // "42|x" gives 42; a missing or non-numeric value gives 0, which never forces
                    // an update.
                    val latestPackage =
                        config.latest_version?.split("|")?.firstOrNull()?.toIntOrNull() ?: 0

                    // A forced update is checked before the blocking conditions; updateRequired
                    // then stops every later path and every key exit.
                    if (latestPackage > BuildConfig.VERSION_CODE) {
                        updateRequired = true
                        updateManager.showUpdateDialog(config.android_apk_url)
                    } else if (!appIsActive || globalVersion < BuildConfig.VERSION_CODE || !config.active) {
                        val reason =
                            if (!appIsActive || !config.active) "ACESSO REVOGADO" else "MANUTENÇÃO DE SISTEMA"
                        // The dialog cannot be cancelled, and its only button ends the whole task
                        // with finishAffinity.
                        runOnUiThread { AlertDialog.Builder(this@SplashActivity)
                            .setTitle(reason)
                            .setMessage("App indisponível/desatualizado.")
                            .setPositiveButton("SAIR") { _, _ -> finishAffinity() }
                            .setCancelable(false)
                            .show() }
                    } else {
                        delayedStart()
                    }
                } else {
                    delayedStart()
                }
            }

            override fun onFailure(call: Call<AppConfigResponse>, t: Throwable) {
                // A failed request continues startup just as an allowed config does.
                delayedStart()
            }
        })

        // If the config answer never comes, startup continues after 15 s, but only when no other
        // path has begun. A callback arriving afterwards reaches checkSavedLogin, which returns
        // early once a load or a login has started.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!updateRequired && !loginStarted && !loadingChannels && !transitionDone) {
                delayedStart()
            }
        }, 15000)
    }

    /**
     * Stores the credentials in ChannelManager, then requests categories and streams in parallel;
     * each callback marks its side done and calls checkAllDone. A failed request counts as done
     * with an empty list, so only the stream list decides success and empty categories still
     * proceed. Empty streams retry after 2500 ms; once the retries are used up, the session is
     * cleared and login opens 2 s later.
     */
    fun loadChannels(url: String, u: String, p: String) {
        setStatus("Carregando canais...")

        ChannelManager.serverUrl = url
        ChannelManager.username = u
        ChannelManager.password = p

        val xtream = ApiClient.getXtreamService(url)
        // These locals are captured by the callbacks and by checkAllDone. Each call gets its own
        // set, so a retry's results never mix with an earlier attempt's.
        var categories: List<XtreamCategory> = emptyList()
        var streams: List<XtreamStream> = emptyList()
        var catDone = false
        var liveDone = false

        // Só avança quando as duas requisições terminaram
        fun checkAllDone() {
            // transitionDone stops a late callback from acting after LiveActivity has already been
            // started.
            if (transitionDone || !catDone || !liveDone) return

            if (streams.isEmpty()) {
                if (syncAttempts < MAX_SYNC_ATTEMPTS) {
                    syncAttempts++
                    setStatus("Sincronizando painel... (Tentativa $syncAttempts/$MAX_SYNC_ATTEMPTS)")
                    // The retry calls loadChannels again without resetting syncAttempts, so the
                    // count carries across attempts.
                    Handler(Looper.getMainLooper()).postDelayed({ loadChannels(url, u, p) }, 2500)
                } else {
                    setStatus("Acesso expirado ou bloqueado")
                    Toast.makeText(this, "Seu teste expirou ou foi bloqueado. Renove o acesso para continuar.", Toast.LENGTH_LONG).show()
                    // The 2 s delay leaves the status text and toast visible before the session is
                    // cleared and login opens.
                    Handler(Looper.getMainLooper()).postDelayed({
                        sessionManager.clearSession()
                        goToLogin()
                    }, 2000)
                }
            } else {
                setStatus("Sincronizando dados...")
                // goToHome runs only after syncData returns. The EPG sync runs in its own IO
                // scope, is not awaited, and is not a child of lifecycleScope, so destroying this
                // activity does not cancel it.
                lifecycleScope.launch {
                    ChannelManager.syncData(this@SplashActivity, categories, streams)
                    CoroutineScope(Dispatchers.IO).launch { syncEpg() }
                    goToHome()
                }
            }
        }

        xtream.getLiveCategories(u, p).enqueue(object : Callback<List<XtreamCategory>> {
            override fun onResponse(call: Call<List<XtreamCategory>>, response: Response<List<XtreamCategory>>) {
                // Retrofit gives a null body for an error status, and that is taken as an empty
                // list.
                categories = response.body() ?: emptyList()
                catDone = true
                checkAllDone()
            }

            override fun onFailure(call: Call<List<XtreamCategory>>, t: Throwable) {
                catDone = true
                checkAllDone()
            }
        })

        xtream.getLiveStreams(u, p).enqueue(object : Callback<List<XtreamStream>> {
            override fun onResponse(call: Call<List<XtreamStream>>, response: Response<List<XtreamStream>>) {
                streams = response.body() ?: emptyList()
                liveDone = true
                checkAllDone()
            }

            override fun onFailure(call: Call<List<XtreamStream>>, t: Throwable) {
                liveDone = true
                checkAllDone()
            }
        })
    }

    /**
     * Skips navigation when the activity is already closing. transitionDone is set on the UI
     * thread before LiveActivity starts, so pending callbacks stop at their flag checks.
     */
    fun goToHome() {
        if (!isFinishing && !isDestroyed) {
            runOnUiThread {
                transitionDone = true
                binding.loadingContainer.visibility = View.GONE
                startActivity(Intent(this, LiveActivity::class.java))
                finish()
            }
        }
    }

    fun goToLogin() {
        // Setting the flag first makes the fallback timer and checkSavedLogin stand down.
        loginStarted = true
        startActivity(Intent(this, LoginActivity::class.java))
        finish()
    }

    fun delayedStart() {
        // Only a forced update or a finished transition stops it here; the other flags are checked
        // by checkSavedLogin after the 500 ms delay.
        if (updateRequired || transitionDone) return

        Handler(Looper.getMainLooper()).postDelayed({
            checkSavedLogin()
        }, 500)
    }

    fun setStatus(text: String) {
        // Network callbacks and delayed handlers call this, so the text change is posted through
        // runOnUiThread.
        runOnUiThread {
            binding.tvLoadingStatus.text = text
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the spinner, whose infinite repeat would otherwise keep running its update
        // listener.
        spinnerAnimator?.cancel()
        // The receiver may never have been registered, and the gate may have closed the screen
        // before updateManager was set, so the exception is ignored.
        try {
            val manager = updateManager
            manager.context.unregisterReceiver(manager.downloadReceiver)
        } catch (e: Exception) {
            // Ignora erro se o receiver já tiver sido desregistrado
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // While an update is required, home, back and app-switch presses are consumed with a
        // toast. All other keys, and every key otherwise, get the default handling.
        if (updateRequired) {
            if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_APP_SWITCH) {
                Toast.makeText(this, "Por favor, atualize o aplicativo para continuar", Toast.LENGTH_SHORT).show()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        /** Shows the offline dialog, unless the screen is already closing. */
        fun runIfAlive(activity: SplashActivity) {
            if (!activity.isFinishing && !activity.isDestroyed) activity.runOnUiThread(SplashActionRunnable(activity, 0))
        }

        /**
         * The older callbacks' join point: once both requests are done, stores the lists and
         * starts the EPG sync through SplashLoadTask.
         */
        fun handleSyncResult(
            categories: Ref.ObjectRef<Any?>, activity: SplashActivity, done: Ref.BooleanRef, otherDone: Ref.BooleanRef,
            url: String, user: String, pass: String, streams: Ref.ObjectRef<Any?>
        ) {
            // Nothing happens until both flags are true. The task runs in the activity's
            // lifecycleScope, so it is cancelled along with the activity.
            if (done.element && otherDone.element) activity.lifecycleScope.launch { SplashLoadTask(activity, categories, streams).run() }
        }
    }
}
