/*
 * Drives PlayerActivity under Robolectric against a TestBackend rule that serves canned answers
 * per path and records the requests it gets. Each test first saves session credentials, then
 * launches the player for stream 11. The tests then check three things: the stream URL built from
 * those credentials, that the EPG is fetched, stored and shown, and that a failing stream is
 * retried before an error dialog closes the screen. Assertions on state set by background work
 * come only after backend.await has returned for a matching condition.
 */
package com.mm.droid.livetv.btvapk.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.util.Base64
import android.widget.TextView
import com.mm.droid.livetv.btvapk.R
import com.mm.droid.livetv.btvapk.TestBackend
import com.mm.droid.livetv.btvapk.data.local.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @get:Rule val backend = TestBackend()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun session() {
        // commit writes synchronously, so the credentials are saved before the activity reads
        // them; the expected URL in the first test shows the player takes username, password and
        // serverUrl from this file.
        context.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE).edit()
            .putString("username", "cliente").putString("password", "senha123")
            .putString("serverUrl", backend.panelUrl).commit()
    }

    /**
     * setup runs create, start and resume, so the player is already built and playing when the
     * controller comes back.
     */
    private fun launch() = Robolectric.buildActivity(PlayerActivity::class.java, Intent(context, PlayerActivity::class.java)
        .putExtra("stream_id", 11).putExtra("stream_name", "Globo HD").putExtra("stream_icon", "")).setup()

    private fun play(): PlayerActivity = launch().get()

    private fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)

    @Test
    fun playbackRequestsTheStreamUrlAndGoesOnAfterAPause() {
        val launch = launch()
        val player = launch.get()
        // The URL is panelUrl followed directly by live/username/password/stream_id.ts, with no
        // separator added after panelUrl.
        assertEquals("${backend.panelUrl}live/cliente/senha123/11.ts", player.streamUrl)
        backend.await { backend.requested("/live/cliente/senha123/11.ts").isNotEmpty() }
        // Going to the background and back must leave the player set to play, not paused.
        launch.pause().resume()
        assertTrue(player.player!!.playWhenReady)
    }

    @Test
    fun epgIsFetchedStoredAndShown() {
        val now = System.currentTimeMillis() / 1000
        // Titles and descriptions are sent Base64-encoded and shown decoded. The first listing
        // runs from now−600 to now+600, so it is current; the second starts at now+600, so it is
        // next.
        backend.on("get_short_epg", """{"epg_listings":[
            {"title":"${b64("Jornal")}","description":"${b64("Notícias")}","start":"a","end":"b","start_timestamp":${now - 600},"stop_timestamp":${now + 600}},
            {"title":"${b64("Novela")}","description":"","start":"c","end":"d","start_timestamp":${now + 600},"stop_timestamp":${now + 4200}}]}""")
        val player = play()
        // The next label is filled only after the EPG answer arrives, so it is the condition to
        // wait on.
        backend.await(stepMs = 100) { player.binding.tvEpgNext.text == "Depois: Novela" }
        assertEquals("Agora: Jornal", player.binding.tvEpgNow.text)
        assertTrue(backend.requested("get_short_epg").single().path!!.contains("stream_id=11"))
        // runBlocking calls the suspending DAO method; the stored titles keep the order of the
        // response.
        val stored = runBlocking { AppDatabase.getDatabase(context).epgDao().getEpgByStreamId(11) }
        assertEquals(listOf("Jornal", "Novela"), stored.map { it.title })
    }

    @Test
    fun anErrorIsRetriedThenTheErrorDialogClosesThePlayer() {
        // Every request whose path contains /live/ gets a 404, so each playback attempt fails.
        backend.on("/live/", "", code = 404)
        val player = play()
        backend.await(stepMs = 100) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Two restarts after the first failure, each of which ExoPlayer also retries on its own.
        assertEquals(player.maxRetries, player.retryCount)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.findViewById<TextView>(R.id.tvErrorMessage)!!.text.startsWith("Stream indisponível"))
        // Pressing the dialog's close button must finish the player activity.
        dialog.findViewById<TextView>(R.id.btnCloseDialog)!!.performClick()
        assertTrue(player.isFinishing)
    }
}
