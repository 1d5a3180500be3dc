/*
 * Exercises the startup screens and the UpdateManager download flow against TestBackend's canned
 * answers. Most splash tests avoid onCreate, whose integrity gate finishes the activity under
 * test; behindGate wires binding, sessionManager and updateManager by hand, and the test then
 * calls loadAppConfig. What follows depends on the stored session and the config. A higher
 * latest_version asks for an update, a past expDate clears the session and opens login, and a
 * valid session stores channels and opens LiveActivity. The tests wait on flags such as
 * updateRequired, loginStarted and transitionDone before asserting.
 */
package com.mm.droid.livetv.btvapk.ui

import android.app.Activity
import android.app.AlertDialog as PlatformAlertDialog
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.delegates.MixedDelegate
import com.mm.droid.livetv.btvapk.R
import com.mm.droid.livetv.btvapk.TestBackend
import com.mm.droid.livetv.btvapk.data.local.AppDatabase
import com.mm.droid.livetv.btvapk.databinding.ActivitySplashBinding
import com.mm.droid.livetv.btvapk.utils.UpdateManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    @get:Rule val backend = TestBackend()
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * This is the same preferences file the player tests seed; tests read it back to see what was
     * saved or cleared.
     */
    private val session get() = context.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE)

    /**
     * As given, no update is due and startup goes on to the session checks; the update test
     * changes 1|1.0 to 2|2.0 to require one.
     */
    private val config = """{"config":{"app_name":"Vivo TV"},"global_app_version":1,
        "active_packages":["com.mm.droid.livetv.btvapk"],"latest_version":"1|1.0","active":true}"""

    /**
     * nextStartedActivity removes the intent from the shadow's queue, so each started activity can
     * be read only once.
     */
    private fun nextStarted(activity: Activity): Intent? = shadowOf(activity).nextStartedActivity

    /** A splash screen past the integrity gate: the steps that follow the gate in onCreate. */
    private fun behindGate(): SplashActivity {
        // get without create never runs onCreate, so the gate is skipped and the fields below must
        // be set by hand.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).get()
        splash.binding = ActivitySplashBinding.inflate(splash.layoutInflater)
        splash.setContentView(splash.binding.root)
        splash.sessionManager = MixedDelegate(splash)
        splash.updateManager = UpdateManager(splash)
        return splash
    }

    /**
     * expDate is a number stored as a string; the tests pass 4102444800 for a valid session and
     * 1577836800 for the expired one.
     */
    private fun loggedIn(expDate: String, status: String = "Active") = session.edit()
        .putBoolean("isLoggedIn", true).putString("username", "cliente").putString("password", "senha123")
        .putString("serverUrl", backend.panelUrl).putString("expDate", expDate)
        .putString("accountStatus", status).commit()

    @Test
    fun integrityGateRefusesAtLaunchAndShowsNothing() {
        // Only create runs; the gate finishes the activity before the splash video is shown or any
        // request is sent.
        val launch = Robolectric.buildActivity(SplashActivity::class.java).create()
        val splash = launch.get()
        assertTrue(splash.isFinishing)
        assertNull(splash.findViewById<View>(R.id.videoSplash))
        assertTrue(backend.requests.isEmpty())
        launch.destroy()
    }

    @Test
    fun requiredUpdateShowsTheUpdateDialog() {
        // Raising latest_version and adding android_apk_url makes the update required and gives
        // the dialog something to download.
        backend.on("get_app_config.php", config.replace("\"1|1.0\"", "\"2|2.0\"")
            .replace("\"active\":true", "\"active\":true,\"android_apk_url\":\"http://127.0.0.1/app.apk\""))
        loggedIn("4102444800")
        val splash = behindGate()
        splash.loadAppConfig()
        backend.await { splash.updateRequired }
        val dialog = ShadowDialog.getLatestDialog() as PlatformAlertDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<View>(R.id.btnUpdate)!!.isEnabled)
        // The config request must carry an Authorization header with the Bearer scheme and the
        // test key.
        assertEquals("Bearer test-key", backend.requested("get_app_config.php").single().getHeader("Authorization"))
    }

    @Test
    fun expiredSessionIsClearedAndLeadsToLogin() {
        backend.on("get_app_config.php", config)
        loggedIn("1577836800")
        val splash = behindGate()
        splash.loadAppConfig()
        backend.await { splash.loginStarted }
        assertEquals(LoginActivity::class.java.name, nextStarted(splash)!!.component!!.className)
        // An expired session has its stored username removed before the login screen opens.
        assertNull(session.getString("username", null))
    }

    @Test
    fun validSessionStoresTheChannelsAndOpensLiveTv() {
        backend.on("get_app_config.php", config)
        backend.on("get_live_categories", """[{"category_id":"1","category_name":"Abertos","parent_id":0}]""")
        backend.on("get_live_streams", """[{"num":1,"name":"Globo HD","stream_id":11,"category_id":"1"}]""")
        backend.on("xmltv.php", "<tv></tv>")
        loggedIn("4102444800")
        val splash = behindGate()
        splash.loadAppConfig()
        backend.await { splash.transitionDone }
        assertEquals(LiveActivity::class.java.name, nextStarted(splash)!!.component!!.className)
        // The single stream from get_live_streams must be saved in the database under its name.
        val stored = runBlocking { AppDatabase.getDatabase(context).xtreamDao().getAllStreams() }
        assertEquals(listOf("Globo HD"), stored.map { it.name })
    }

    @Test
    fun emptyChannelListIsRetriedThenLoggedOut() {
        backend.on("get_app_config.php", config)
        backend.on("get_live_categories", "[]")
        backend.on("get_live_streams", "[]")
        loggedIn("4102444800")
        val splash = behindGate()
        splash.loadAppConfig()
        backend.await(stepMs = 500) { splash.loginStarted }
        // Four get_live_streams requests show that the empty list was fetched again three times
        // before startup gave up.
        assertEquals(4, backend.requested("get_live_streams").size)
        // After the retries run out, the session is cleared and login opens, as with an expired
        // session.
        assertNull(session.getString("username", null))
        assertEquals(LoginActivity::class.java.name, nextStarted(splash)!!.component!!.className)
    }

    @Test
    fun freeTrialStoresTheAccountOrShowsTheError() {
        backend.on("gerar_teste_gratis.php", """{"success":true,"code":"TESTE01","username":"teste1",
            "password":"t1pass","serverUrl":"${backend.panelUrl}","expDate":"4102444800","status":"Active"}""")
        // setup runs the full lifecycle, so the button's click handler is set before the click.
        val trial = Robolectric.buildActivity(SplashTestActivity::class.java).setup().get()
        trial.binding.btnAproveiteAgora.performClick()
        backend.await { trial.isFinishing }
        // A successful trial stores the returned account and restarts at the splash screen.
        assertEquals("teste1", session.getString("username", null))
        assertEquals(SplashActivity::class.java.name, nextStarted(trial)!!.component!!.className)

        // Registering the path again replaces the answer for later requests.
        backend.on("gerar_teste_gratis.php", """{"success":false,"message":"Este aparelho já usou o teste grátis."}""")
        val again = Robolectric.buildActivity(SplashTestActivity::class.java).setup().get()
        again.binding.btnAproveiteAgora.performClick()
        // testRequested returns to false when the request ends, which signals that the dialog can
        // be read.
        backend.await { !again.testRequested }
        // The trial error uses the AppCompat AlertDialog, unlike the update dialog, which is the
        // platform one.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Este aparelho já usou o teste grátis.", dialog.findViewById<TextView>(android.R.id.message)!!.text)
        assertFalse(again.isFinishing)

        // An answer without the access data lets the user ask again.
        backend.on("gerar_teste_gratis.php", """{"success":true,"username":"teste2"}""")
        again.binding.btnAproveiteAgora.performClick()
        backend.await { !again.testRequested }
        // The button is enabled again so the user can ask once more.
        assertTrue(again.binding.btnAproveiteAgora.isEnabled)
    }

    @Test
    fun goodActivationCodeStoresTheSession() {
        backend.on("activate_code.php", """{"success":true,"username":"cliente","password":"senha123",
            "serverUrl":"${backend.panelUrl}","expDate":"4102444800","status":"Active"}""")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The code is typed with spaces and in lower case; the saved code and the request body
        // show it trimmed and upper-cased to ABC123.
        login.binding.editTextCode.setText(" abc123 ")
        login.binding.loginButtonUserPass.performClick()
        backend.await { login.isFinishing }
        assertEquals("ABC123", session.getString("activationCode", null))
        assertEquals("cliente", session.getString("username", null))
        assertTrue(backend.requested("activate_code.php").single().body.readUtf8().contains("ABC123"))
        assertEquals(SplashActivity::class.java.name, nextStarted(login)!!.component!!.className)
    }

    @Test
    fun emptyOrUnknownCodeShowsAMessage() {
        backend.on("activate_code.php", """{"success":false,"message":"Código inválido."}""")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // With the field empty, only a toast appears and no request is sent.
        login.binding.loginButtonUserPass.performClick()
        assertEquals("Digite o código de ativação", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.requested("activate_code.php").isEmpty())

        login.binding.editTextCode.setText("ZZZ999")
        login.binding.loginButtonUserPass.performClick()
        // The re-enabled button marks the end of the attempt, so the toast checked next is the
        // server's message.
        backend.await { backend.requested("activate_code.php").isNotEmpty() && login.binding.loginButtonUserPass.isEnabled }
        assertEquals("Código inválido.", ShadowToast.getTextOfLatestToast())
        // A rejected code leaves isLoggedIn false.
        assertFalse(session.getBoolean("isLoggedIn", false))
    }

    @Test
    fun connectionErrorShowsTheRetryDialog() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Shutting down the server makes the activation request fail to connect.
        backend.server.shutdown()
        login.binding.editTextCode.setText("ABC123")
        login.binding.loginButtonUserPass.performClick()
        backend.await { login.binding.loginButtonUserPass.isEnabled }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Erro de conexão", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
    }

    @Test
    fun downloadEndsInTheInstallStepOrTheErrorState() {
        val splash = behindGate()
        // The dialog is opened directly with a URL; pressing btnUpdate must enqueue exactly one
        // DownloadManager request.
        splash.updateManager.showUpdateDialog("http://127.0.0.1/app.apk")
        val dialog = ShadowDialog.getLatestDialog() as PlatformAlertDialog
        dialog.findViewById<View>(R.id.btnUpdate)!!.performClick()
        val downloads = shadowOf(context.getSystemService(DownloadManager::class.java))
        assertEquals(1, downloads.requestCount)
        // The download manager reports the end of the download.
        fun finish(status: Int) {
            // downloadId is read on each call, so after the retry below the helper targets the new
            // request.
            shadowOf(downloads.getRequest(splash.updateManager.downloadId)).setStatus(status)
            context.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, splash.updateManager.downloadId))
            // Waiting on a condition that is always true lets the broadcast be handled before the
            // assertions run.
            backend.await { true }
        }
        finish(DownloadManager.STATUS_FAILED)
        // A failed download shows the buttons again with an error title, so the user can retry.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.buttonsContainer)!!.visibility)
        assertEquals("Falha no download. Tente novamente.", dialog.findViewById<TextView>(R.id.tvUpdateTitle)!!.text)

        dialog.findViewById<View>(R.id.btnUpdate)!!.performClick()
        finish(DownloadManager.STATUS_SUCCESSFUL)
        // A successful download closes the dialog and starts a view intent with the APK MIME type
        // to install it.
        assertFalse(dialog.isShowing)
        val install = nextStarted(splash)!!
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}
