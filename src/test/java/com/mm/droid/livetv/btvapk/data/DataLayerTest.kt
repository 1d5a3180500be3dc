package com.mm.droid.livetv.btvapk.data

import android.util.Base64
import com.mm.droid.livetv.btvapk.data.local.AppDatabase
import com.mm.droid.livetv.btvapk.data.local.EpgEntity
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.HeldCertificate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.net.ssl.SSLHandshakeException

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val panel = MockWebServer()
    private val context get() = RuntimeEnvironment.getApplication()

    @Before
    fun freshDatabase() {
        // The database is a process-wide singleton; each test starts from a new file.
        AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.set(null, null)
        panel.start()
    }

    @After
    fun stop() = panel.shutdown()

    private fun stream(id: Int, name: String, category: String) =
        XtreamStream(num = id, name = name, streamId = id, categoryId = category, epgChannelId = "$id.br")

    @Test
    fun streamsAndCategoriesAreStoredWithFavourites() = runBlocking {
        val dao = AppDatabase.getDatabase(context).xtreamDao()
        dao.replaceAll(listOf(XtreamCategory("2", "Esportes", 0), XtreamCategory("1", "Abertos", 0)),
            listOf(stream(11, "Globo HD", "1"), stream(12, "SBT", "1"), stream(21, "ESPN", "2")))
        dao.setFavorite(12, true)

        assertEquals(listOf("Abertos", "Esportes"), dao.getAllCategories().map { it.categoryName })
        assertEquals(listOf(11, 12), dao.getStreamsByCategory("1").map { it.streamId })
        assertEquals(listOf(12), dao.getFavorites().map { it.streamId })

        // A new list replaces the old one whole, in one transaction.
        dao.replaceAll(listOf(XtreamCategory("2", "Esportes", 0)), listOf(stream(21, "ESPN", "2")))
        assertEquals(listOf("ESPN"), dao.getAllStreams().map { it.name })
        assertEquals(emptyList<XtreamStream>(), dao.getFavorites())
    }

    @Test
    fun xmltvSyncStoresNowAndNextAndDropsExpiredRows() = runBlocking {
        val db = AppDatabase.getDatabase(context)
        ChannelManager.syncData(context, listOf(XtreamCategory("1", "Abertos", 0)),
            listOf(stream(11, "Globo HD", "1"), stream(12, "SBT", "1")))
        val now = System.currentTimeMillis() / 1000
        db.epgDao().insertAll(listOf(EpgEntity(0, 12, "Velho", null, now - 7200, now - 3600, "", "")))

        val fmt = SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        fun t(s: Long) = fmt.format(Date(s * 1000))
        val hour = now / 3600 * 3600
        panel.enqueue(MockResponse().setBody("""<?xml version="1.0" encoding="UTF-8"?>
            <tv><channel id="globo.br"><display-name>Globo HD</display-name></channel>
            <programme start="${t(hour)}" stop="${t(hour + 3600)}" channel="globo.br"><title>Jornal</title><desc>Notícias</desc></programme>
            <programme start="${t(hour + 3600)}" stop="${t(hour + 7200)}" channel="globo.br"><title>Novela</title></programme>
            <programme start="${t(hour)}" stop="${t(hour + 3600)}" channel="desconhecido"><title>Outro</title></programme>
            </tv>"""))
        ChannelManager.serverUrl = panel.url("/").toString()
        ChannelManager.username = "cliente"
        ChannelManager.password = "senha123"

        ChannelManager.syncFullEpg(context)

        assertEquals("/xmltv.php?username=cliente&password=senha123", panel.takeRequest().path)
        val dao = db.epgDao()
        assertEquals("Jornal", dao.getCurrentProgram(11, now)?.title)
        assertEquals("Notícias", dao.getCurrentProgram(11, now)?.description)
        assertEquals("Novela", dao.getNextProgram(11, now)?.title)
        assertEquals(2, dao.getTotalCount())
        assertNull(dao.getEpgForStream(12))
    }

    @Test
    fun xtreamCallsParseThePanelsAnswers() {
        val api = ApiClient.getXtreamService(panel.url("/").toString())
        panel.enqueue(MockResponse().setBody("""{"user_info":{"username":"cliente","password":"senha123","status":"Active","exp_date":"1893456000","is_trial":"0","auth":1},"server_info":{"url":"x"}}"""))
        panel.enqueue(MockResponse().setBody("""[{"category_id":"9","category_name":"Adultos","parent_id":0}]"""))
        panel.enqueue(MockResponse().setBody("""[{"num":1,"name":"Globo HD","stream_type":"live","stream_id":101,"stream_icon":"http://x/1.png","epg_channel_id":"globo.br","added":"1700000000","category_id":"1","custom_sid":"","tv_archive":1,"direct_source":"","tv_archive_duration":3}]"""))
        val title = Base64.encodeToString("Jornal".toByteArray(), Base64.NO_WRAP)
        panel.enqueue(MockResponse().setBody("""{"epg_listings":[{"id":"1","title":"$title","start":"2026-12-16 01:00:00","end":"2026-12-16 02:00:00","description":"","start_timestamp":"1797382800","stop_timestamp":"1797386400"}]}"""))

        val user = api.login("cliente", "senha123").execute().body()!!.userInfo!!
        assertEquals("Active", user.status)
        assertEquals("1893456000", user.expDate)
        assertEquals("Adultos", api.getLiveCategories("cliente", "senha123").execute().body()!![0].categoryName)
        val stream = api.getLiveStreams("cliente", "senha123").execute().body()!![0]
        assertEquals(101, stream.streamId)
        assertEquals(3, stream.tvArchiveDuration)
        assertTrue(!stream.isFavorite)
        val listing = api.getShortEpg("cliente", "senha123", streamId = 101).execute().body()!!.epgListings!![0]
        assertEquals(1797382800L, listing.startTimestamp)
        assertEquals(title, listing.title)

        assertEquals("/player_api.php?username=cliente&password=senha123", panel.takeRequest().path)
        assertEquals("/player_api.php?action=get_live_categories&username=cliente&password=senha123", panel.takeRequest().path)
        panel.takeRequest()
        assertEquals("/player_api.php?action=get_short_epg&username=cliente&password=senha123&stream_id=101", panel.takeRequest().path)
    }

    @Test
    fun aPanelWithAnUntrustedCertificateIsRefused() {
        val certificate = HeldCertificate.Builder().addSubjectAlternativeName(panel.hostName).build()
        panel.useHttps(HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory(), false)
        panel.enqueue(MockResponse().setBody("[]"))
        val api = ApiClient.getXtreamService(panel.url("/").toString())
        assertThrows(SSLHandshakeException::class.java) { api.getLiveCategories("cliente", "senha123").execute() }
    }
}
