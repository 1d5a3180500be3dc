/*
 * Bundles a kind code, target and argument into a Runnable for deferred UI work, and run() casts
 * both to the types that kind expects. Kind 9 selects a stream in the live channel list, 10 sets
 * the splash loading text, and 11 redraws the selected channel row.
 */
package app.tasks

import com.mm.droid.livetv.btvapk.data.XtreamStream
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import com.mm.droid.livetv.btvapk.ui.SplashActivity
import com.mm.droid.livetv.btvapk.ui.TvChannelListView
import app.livetv.callbacks.LiveActivityTask
import app.livetv.callbacks.TvChannelsListAdapter

class ActionRunnable(
    val kind: Int,
    val target: Any?,
    val arg: Any?
) : Runnable {

    // Dispatches on kind to one of several deferred actions.
    override fun run() {
        when (kind) {
            9 -> (target as LiveActivity).let { activity ->
                val item = arg as XtreamStream
                val adapter = activity.channelsAdapter
                var pos = -1
                var idx = 0
                for (s in adapter.streams) {
                    // Matches by streamId, so the first entry with that id wins; if none matches,
                    // the selection stays unchanged.
                    if (s.streamId == item.streamId) {
                        pos = idx
                        break
                    }
                    idx++
                }
                if (pos >= 0) {
                    activity.binding.lvChannels.setSelection(pos)
                    activity.selectedPosition = pos
                }
                // This follow-up is posted even when no match was found.
                activity.binding.rvCategories.post(LiveActivityTask(activity, 10))
            }

            10 -> (target as SplashActivity)
                .binding.tvLoadingStatus.setText(arg as String)

            // The child index is relative to the first visible row, so an off-screen selection
            // gives null and is skipped; a null adapter also skips the refresh.
            11 -> (target as TvChannelListView).let { lv ->
                lv.getChildAt(
                    lv.selectedItemPosition - lv.firstVisiblePosition
                )?.invalidate()
                (arg as TvChannelsListAdapter?)?.notifyDataSetChanged()
            }
        }
    }
}
