package com.mm.droid.livetv.btvapk.ui

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.epg.ProgramAdapter
import app.livetv.callbacks.BannerViewHolder
import app.livetv.callbacks.ListTabAdapter
import app.livetv.callbacks.PlanAndGameAdapter
import com.mm.droid.livetv.btvapk.R
import com.mm.droid.livetv.btvapk.TestBackend
import com.mm.droid.livetv.btvapk.data.ChannelManager
import com.mm.droid.livetv.btvapk.data.FootballGame
import com.mm.droid.livetv.btvapk.data.XtreamCategory
import com.mm.droid.livetv.btvapk.data.XtreamStream
import com.mm.droid.livetv.btvapk.data.local.AppDatabase
import com.mm.droid.livetv.btvapk.data.local.EpgEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class LiveTest {
    @get:Rule val backend = TestBackend()
    private val context get() = RuntimeEnvironment.getApplication()
    private val session get() = context.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE)

    private fun stream(num: Int, name: String, category: String, archive: Int = 0) = XtreamStream(num = num,
        name = name, streamId = num * 10, categoryId = category, epgChannelId = "$num.br", tvArchive = archive,
        tvArchiveDuration = 3)

    @Before
    fun storedChannels() {
        session.edit().putString("username", "cliente").putString("password", "senha123")
            .putString("serverUrl", backend.panelUrl).putString("accountStatus", "Active").commit()
        runBlocking {
            ChannelManager.syncData(context, listOf(XtreamCategory("1", "Abertos", 0),
                XtreamCategory("2", "Esportes", 0), XtreamCategory("9", "Adultos", 0)),
                listOf(stream(1, "Globo HD", "1", archive = 1), stream(2, "SBT", "1"), stream(4, "ESPN", "2"),
                    stream(5, "Venus", "9")))
        }
        backend.on("get_app_config.php", """{"config":{"banners":["${backend.panelUrl}img/b1.mp4",
            "${backend.panelUrl}img/b2.png"],"qrcode_url":"${backend.panelUrl}img/qr.png","show_qrcode":1}}""")
    }

    private val launch by lazy { Robolectric.buildActivity(LiveActivity::class.java) }

    private fun live(): LiveActivity {
        val screen = launch.setup().get()
        backend.await(stepMs = 20) { screen.ready }
        return screen
    }

    private fun names(streams: List<XtreamStream>) = streams.map { it.name }

    private fun playingUrl(screen: LiveActivity) =
        screen.player!!.currentMediaItem!!.localConfiguration!!.uri.toString()

    @Suppress("UNCHECKED_CAST")
    private fun tab(screen: LiveActivity, name: String) =
        ((screen.binding.rvCategories.adapter as ListTabAdapter).listener as (String) -> Unit)(name)

    private fun key(screen: LiveActivity, code: Int) = screen.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))

    @Test
    fun channelsLoadAndACategoryFiltersThem() {
        val screen = live()
        assertEquals(listOf("Globo HD", "SBT", "ESPN"), names(screen.channelsAdapter.streams))
        tab(screen, "Esportes")
        assertEquals(listOf("ESPN"), names(screen.channelsAdapter.streams))
    }

    @Test
    fun playingAChannelBuildsTheTsUrlAndRemembersIt() {
        val screen = live()
        screen.binding.lvChannels.performItemClick(null, 1, 0)
        assertEquals("${backend.panelUrl}live/cliente/senha123/20.ts", playingUrl(screen))
        assertEquals(20, session.getInt("KEY_LAST_PLAYED_STREAM_ID", -1))
        backend.await { backend.requested("/live/cliente/senha123/20.ts").isNotEmpty() }
    }

    @Test
    fun zappingWrapsPastTheLockedLastChannelAndNumbersPlayTheirChannel() {
        val screen = live()
        screen.binding.lvChannels.performItemClick(null, 1, 0)
        screen.overlayVisible = false
        key(screen, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(40, screen.currentStreamId)
        key(screen, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(10, screen.currentStreamId)
        key(screen, KeyEvent.KEYCODE_DPAD_UP)
        assertEquals(40, screen.currentStreamId)

        key(screen, KeyEvent.KEYCODE_1)
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
        assertEquals(10, screen.currentStreamId)
        assertTrue(playingUrl(screen).endsWith("/10.ts"))
    }

    @Test
    fun zappingStopsWhenEveryChannelIsLocked() {
        runBlocking { ChannelManager.syncData(context, listOf(XtreamCategory("9", "Adultos", 0)),
            listOf(stream(5, "Venus", "9"), stream(6, "Eros", "9"))) }
        val screen = live()
        screen.overlayVisible = false
        key(screen, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(50, screen.currentStreamId)
        assertEquals("🔒 Próximo canal bloqueado.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theChannelMenuHidesOnItsTimer() {
        val screen = live()
        screen.binding.btnCanais.performClick()
        ShadowLooper.idleMainLooper(10_500, java.util.concurrent.TimeUnit.MILLISECONDS)
        assertEquals(View.GONE, screen.binding.overlayContainer.visibility)
        key(screen, KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(View.VISIBLE, screen.binding.overlayContainer.visibility)
        assertEquals(View.VISIBLE, screen.binding.lvChannels.visibility)
    }

    @Test
    fun arrowsOnTheMenuPageLeaveTheChannelPlaying() {
        val screen = live()
        screen.binding.lvChannels.performItemClick(null, 1, 0)
        key(screen, KeyEvent.KEYCODE_DPAD_CENTER)
        screen.binding.btnMenu.performClick()
        key(screen, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals(20, screen.currentStreamId)
    }

    @Test
    fun aFavouriteTogglesAndShowsInTheFavouritesList() {
        val screen = live()
        screen.binding.lvChannels.onItemLongClickListener.onItemLongClick(screen.binding.lvChannels, null, 1, 0)
        assertEquals(setOf("20"), context.getSharedPreferences("app_favorites", Context.MODE_PRIVATE)
            .getStringSet("favorite_stream_ids", null))
        tab(screen, "FAVORITOS")
        assertEquals(listOf("SBT"), names(screen.channelsAdapter.streams))
        screen.binding.btnMenu.performClick()
        assertTrue(screen.binding.menuPage.btnMenuFavoritos.requestFocus())
        assertEquals(listOf("SBT"), names(screen.menuFavoritesAdapter.streams))
        backend.await { runBlocking { AppDatabase.getDatabase(context).xtreamDao().getFavorites() }.size == 1 }
    }

    @Test
    fun searchLeavesAdultChannelsOut() {
        val screen = live()
        val keys = screen.binding.menuPage.keyboardGrid
        fun press(text: String) = (0 until keys.childCount).map { keys.getChildAt(it) as TextView }
            .first { it.text == text }.performClick()
        press("E"); press("N")
        assertEquals("EN", screen.binding.menuPage.tvSearchQuery.text.toString())
        assertEquals(emptyList<String>(), names(screen.searchAdapter.streams))
        press("Apagar")
        assertEquals(listOf("ESPN"), names(screen.searchAdapter.streams))
    }

    private fun pinDialog(): Pair<EditText, TextView> {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        return dialog.findViewById<EditText>(R.id.pinInput)!! to dialog.findViewById<TextView>(R.id.btnConfirm)!!
    }

    @Test
    fun theParentalPinIsCreatedThenUnlocksAndRefusesAWrongOne() {
        val screen = live()
        tab(screen, "Adultos")
        var (input, confirm) = pinDialog()
        input.setText("4321")
        confirm.performClick()
        assertEquals("4321", session.getString("parentalPin", null))
        assertEquals(listOf("Venus"), names(screen.channelsAdapter.streams))

        tab(screen, "Abertos")
        tab(screen, "Adultos")
        pinDialog().let { input = it.first; confirm = it.second }
        input.setText("1111")
        confirm.performClick()
        assertEquals("❌ Senha incorreta!", ShadowToast.getTextOfLatestToast())
        assertFalse(session.getBoolean("adultUnlocked", false))
        input.setText("4321")
        confirm.performClick()
        assertTrue(session.getBoolean("adultUnlocked", false))
        assertEquals(listOf("Venus"), names(screen.channelsAdapter.streams))
    }

    @Test
    fun theEpgSidebarListsTheDayAndCatchUpBuildsTheTimeshiftUrl() {
        val day = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0); set(java.util.Calendar.MINUTE, 0); set(java.util.Calendar.SECOND, 0)
        }.timeInMillis / 1000
        runBlocking {
            AppDatabase.getDatabase(context).epgDao().insertAll(listOf(
                EpgEntity(0, 10, "Jornal", "Notícias", day + 7200, day + 10800, "", ""),
                EpgEntity(0, 10, "Bom Dia", null, day + 3600, day + 7200, "", ""),
                EpgEntity(0, 10, "Ontem", null, day - 3600, day, "", ""),
                EpgEntity(0, 20, "Outro canal", null, day + 3600, day + 7200, "", "")))
        }
        val screen = live()
        screen.showEpgSidebar(screen.channelsAdapter.streams[0])
        backend.await { screen.binding.epgSidebar.rvEpgPrograms.adapter != null }
        val programs = screen.binding.epgSidebar.rvEpgPrograms.adapter as ProgramAdapter
        assertEquals(listOf("Bom Dia", "Jornal"), programs.programs.map { it.title })

        programs.onReplayClick!!(programs.programs[0])
        val start = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.getDefault()).format(Date((day + 3600) * 1000))
        assertEquals("${backend.panelUrl}timeshift/cliente/senha123/60/$start/10.ts", playingUrl(screen))
    }

    @Test
    fun theFootballPageListsALeaguesGamesSorted() {
        fun event(id: String, state: String, date: String, home: String) = """{"id":"$id","date":"$date",
            "status":{"type":{"state":"$state","detail":"$state"}},"competitions":[{"competitors":[
            {"homeAway":"home","score":"1","team":{"displayName":"$home","logo":"${backend.panelUrl}img/h.png"}},
            {"homeAway":"away","score":"0","team":{"displayName":"Visitante","logo":"${backend.panelUrl}img/a.png"}}]}]}"""
        backend.on("/espn/sports/soccer/bra.1/scoreboard", """{"events":[
            ${event("1", "post", "2026-12-14T18:00Z", "Grêmio")},${event("2", "pre", "2026-12-20T18:00Z", "Corinthians")},
            ${event("3", "pre", "2026-12-18T18:00Z", "Santos")},${event("4", "in", "2026-12-16T18:00Z", "Flamengo")}]}""")
        val screen = live()
        screen.binding.btnFutebol.performClick()
        screen.loadFootballScores("bra.1")
        val scores = screen.binding.footballPage.root.findViewById<RecyclerView>(R.id.rvFootballGames)!!
        backend.await { scores.adapter != null }
        @Suppress("UNCHECKED_CAST")
        val games = (scores.adapter as PlanAndGameAdapter).items as List<FootballGame>
        assertEquals(listOf("Flamengo", "Santos", "Corinthians", "Grêmio"), games.map { it.homeTeamName })
        val row = scores.adapter!!.createViewHolder(scores, 0)
        scores.adapter!!.bindViewHolder(row, 0)
        assertTrue(row.itemView.performClick())
    }

    @Test
    fun theConfigsBannersAndQrReachTheMenuPage() {
        val screen = live()
        backend.await { screen.binding.bannerViewpager.adapter != null }
        assertEquals(2, screen.binding.bannerViewpager.adapter!!.itemCount)
        screen.binding.btnMenu.performClick()
        backend.await(stepMs = 20) { backend.requested("/img/qr.png").isNotEmpty() }

        // The video banner's player is released when the screen closes.
        val rows = screen.binding.bannerViewpager.getChildAt(0) as RecyclerView
        val video = rows.findViewHolderForAdapterPosition(0) as BannerViewHolder
        assertTrue(video.player != null)
        launch.destroy()
        assertTrue(video.player == null)
    }

    @Test
    fun aBlockedAccountShowsTheBlockedDialog() {
        session.edit().putString("accountStatus", "Disabled").commit()
        val screen = live()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals("ACESSO BLOQUEADO", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(screen.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }
}
