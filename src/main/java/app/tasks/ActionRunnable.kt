package app.tasks

import futures.PendingResult
import futures.SettableResult

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View

import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.O_2
import androidx.room.r_2
import androidx.room.u_2
import androidx.room.x_2

import com.mm.droid.livetv.btvapk.data.XtreamStream
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import com.mm.droid.livetv.btvapk.ui.SplashActivity
import com.mm.droid.livetv.btvapk.ui.TvChannelListView

import app.livetv.callbacks.LiveActivityTask
import app.livetv.callbacks.TvChannelsListAdapter
import app.actionbar.ShowMessageTask

import compat.AsyncHandlerFactory

import java.util.Arrays
import java.util.Random

import y.TagSetter

/**
 * kind picks the action and fixes the expected types of target and arg; a mismatched pair throws
 * ClassCastException when run.
 */
class ActionRunnable(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Runnable {

    // Dispatches on kind to one of several deferred actions.
    override fun run() {
        when (kind) {
            0 -> (target as TypefaceCallback).onTypefaceLoaded(arg as Typeface)

            1 -> SimpleBasePlayer.p(target as SimpleBasePlayer, arg as PendingResult)

            2 -> NetworkTypeObserver.a(
                target as NetworkTypeObserver,
                arg as NetworkTypeObserver.Listener
            )

            3 -> Util.b(target as SettableResult, arg as PendingResult)

            4 -> AudioRendererEventListener.EventDispatcher.l(
                target as AudioRendererEventListener.EventDispatcher,
                arg as String
            )

            5 -> DefaultAudioSink.b(
                target as AudioSink.Listener,
                arg as AudioSink.AudioTrackConfig
            )

            6 -> SphericalGLSurfaceView.b(target as SphericalGLSurfaceView, arg as SurfaceTexture)

            7 -> (target as x_2).let { self ->
                val names = arg as Array<String>
                val tracker = self.b
                val tables = Arrays.copyOf(names, names.size)
                synchronized(tracker.k) {
                    // Entries are only type-checked here; no observer is notified.
                    for (entry in tracker.k) {
                        val observer = (entry as Map.Entry<*, *>).key as u_2
                        val wrapper = entry.value as r_2
                    }
                }
            }

            // db.a() sits in finally, so it runs even when cmd throws; the exception still
            // propagates.
            8 -> {
                val cmd = target as Runnable
                val db = arg as androidx.room.O_2
                try {
                    cmd.run()
                } finally {
                    db.a()
                }
            }

            // The first channel whose streamId matches wins; with no match the selection and
            // lastSelectedIndex stay as they were.
            9 -> (target as LiveActivity).let { activity ->
                val item = arg as XtreamStream
                val adapter = activity.channelsAdapter
                var pos = -1
                var idx = 0
                for (s in adapter.channels) {
                    if (s.streamId == item.streamId) {
                        pos = idx
                        break
                    }
                    idx++
                }
                if (pos >= 0) {
                    activity.binding.lvChannels.setSelection(pos)
                    activity.lastSelectedIndex = pos
                }
                // Posted whether or not a match was found.
                activity.binding.rvCategories.post(LiveActivityTask(activity, 10))
            }

            10 -> (target as SplashActivity)
                .binding.tvLoading.setText(arg as String)

            // The selected row's child index is relative to the first visible row, e.g. selected
            // 12 with 10 visible first gives child 2; an off-screen row yields null and is
            // skipped.
            11 -> (target as TvChannelListView).let { lv ->
                lv.getChildAt(
                    lv.selectedItemPosition - lv.firstVisiblePosition
                )?.invalidate()
                (arg as TvChannelsListAdapter?)?.notifyDataSetChanged()
            }

            // Same as kind 8 with target and arg swapped: the O_2 is the target here.
            12 -> (target as O_2).let { db ->
                val cmd = arg as Runnable
                try {
                    cmd.run()
                } finally {
                    db.a()
                }
            }

            13 -> (target as ProfileInstallerInitializer).let {
                // API 28 and up get a handler from AsyncHandlerFactory; older versions use a plain
                // main-looper Handler.
                val handler = if (Build.VERSION.SDK_INT >= 28) {
                    AsyncHandlerFactory.create(Looper.getMainLooper())
                } else {
                    Handler(Looper.getMainLooper())
                }
                // jitter is 0 to 999, so the message shows 5000 to 5999 ms later.
                val jitter = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(
                    ShowMessageTask(arg as Context, 1),
                    (jitter + 5000).toLong()
                )
            }

            else -> (target as TagSetter).let { t ->
                val views = arg as Array<View>
                // An id of -1 disables its step; if both ids are equal, the clear runs last and
                // the tag ends up null.
                if (t.setTagId != -1) {
                    for (v in views) v.setTag(t.setTagId, System.nanoTime())
                }
                if (t.clearTagId != -1) {
                    for (i in views.indices) views[i].setTag(t.clearTagId, null)
                }
            }
        }
    }
}
