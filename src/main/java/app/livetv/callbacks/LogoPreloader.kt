/*
 * Warms Glide's disk cache with small icons for the first hundred streams while running at
 * background thread priority. Streams without an icon are skipped. The loop yields now and then so
 * other coroutines can run. Cancellation is passed on, and any other failure is logged for that
 * stream before moving to the next.
 */
package app.livetv.callbacks

import android.util.Log
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.mm.droid.livetv.btvapk.data.XtreamStream
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.yield

internal suspend fun preloadLogos(
        allStreams: List<XtreamStream>,
        activity: LiveActivity,
) {
    // This lowers the priority of whatever thread runs the coroutine at that moment, not just this
    // loop.
    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND)
    // Only the first 100 streams are preloaded, in list order.
    allStreams.take(100)
            .forEachIndexed { index, channel ->
                if (!channel.streamIcon.isNullOrEmpty()) {
                    try {
                        Glide.with(activity).load(
                            GlideUrl(channel.streamIcon, LazyHeaders.Builder().build())
                        )
                                .apply(
                                        RequestOptions()
                                                .override(50, 40)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                )
                                .preload(50, 40)

                        // Let other coroutines run every 10 channels
                        if (index % 10 == 0) {
                            // The index counts every stream, so a yield happens only when a stream
                            // at index 0, 10, 20 and so on has an icon; yield also throws when the
                            // coroutine is cancelled.
                            yield()
                        }
                    } catch (e: CancellationException) {
                        // A cancelled preload stops instead of going on with a closed screen.
                        throw e
                    } catch (e: Exception) {
                        // Other errors affect only this stream, and the loop goes on with the next
                        // one.
                        Log.e("LiveActivity", "Erro no Preload das Logos: ", e)
                    }
                }
            }
}
