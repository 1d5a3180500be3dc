package com.mm.droid.livetv.btvapk

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The backend, the Xtream panel and the scoreboard for one test: a MockWebServer on the port that
 * the surefire settings point the app at, answering each path with the first route it contains.
 */
class TestBackend : ExternalResource() {
    val server = MockWebServer()
    val requests = CopyOnWriteArrayList<RecordedRequest>()
    private val routes = LinkedHashMap<String, () -> MockResponse>()
    val panelUrl get() = server.url("/").toString()

    fun on(pathPart: String, body: String, code: Int = 200) {
        routes[pathPart] = { MockResponse().setResponseCode(code).setBody(body) }
    }

    fun requested(pathPart: String) = requests.filter { it.path!!.contains(pathPart) }

    /**
     * Runs the main looper until [done] holds, while the answers come back on OkHttp's threads;
     * each round moves the clock on by [stepMs].
     */
    fun await(stepMs: Long = 0, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; requests: ${requests.map { it.path }}" }
            ShadowLooper.idleMainLooper(stepMs, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        ShadowLooper.idleMainLooper()
    }

    override fun before() {
        // A device has an id; Robolectric's host starts without one.
        android.provider.Settings.Secure.putString(
            org.robolectric.RuntimeEnvironment.getApplication().contentResolver,
            android.provider.Settings.Secure.ANDROID_ID, "tv-device-1")
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                val route = routes.entries.firstOrNull { request.path!!.contains(it.key) }
                return route?.value?.invoke() ?: MockResponse().setResponseCode(404)
            }
        }
        server.start(java.net.URI(System.getenv("VIVOTV_API_URL")).port)
    }

    override fun after() = server.shutdown()
}
