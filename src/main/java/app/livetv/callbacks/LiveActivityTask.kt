/*
 * Dispatches a single UI step on a LiveActivity: showing or hiding controls and overlays,
 * restoring the channel list's selection and focus, resolving a typed channel number, or focusing
 * categories. Some cases post new instances of this class to build sequences. Action 9 runs action
 * 8 after 50 ms. Action 8 focuses the categories, posts action 11 to focus the first category row,
 * and posts action 12 to select the first channel 100 ms later. Any id outside 0–12 starts the EPG
 * updates.
 */
package app.livetv.callbacks

import android.view.View
import android.widget.Toast
import app.tasks.ActionRunnable
import com.mm.droid.livetv.btvapk.ui.LiveActivity

// Runs one of the LiveActivity UI tasks, chosen by actionId
class LiveActivityTask(val activity: LiveActivity, private val actionId: Int) : Runnable {
    override fun run() {
        when (actionId) {
            0 -> activity.revealControls()
            1 -> {
                val position = activity.focusedIndex
                // A stored focusedIndex of -1, or one past the adapter's streams, only refocuses
                // the list without moving the selection.
                if (position >= 0 && position < activity.channelsAdapter.streams.size) {
                    activity.binding.lvChannels.setSelection(activity.focusedIndex)
                    activity.binding.lvChannels.requestFocus()
                } else {
                    activity.binding.lvChannels.requestFocus()
                }
                // Reset after use so a stale index is not applied by a later run of this action.
                activity.focusedIndex = -1
            }
            2 -> {
                val channels = activity.channelsAdapter.streams
                var index = channels.indexOfFirst { it.streamId == activity.currentStreamId }
                // Fall back to the last known channel position when the stream is not in the list
                if (index < 0) {
                    index = activity.selectedPosition
                }
                // This guard also rejects a fallback position that is -1 or beyond the current
                // list, which leaves selection and focus unchanged.
                if (index >= 0 && index < channels.size) {
                    activity.binding.lvChannels.setSelectionFromTop(index, 0)
                    activity.binding.lvChannels.requestFocus()
                }
            }
            3 -> activity.hideControls()
            4 -> activity.binding.overlayContainer.visibility = View.GONE
            5 -> activity.binding.lvChannels.requestFocus()
            6 -> activity.binding.playerControlsOverlay.visibility = View.GONE
            7 -> {
                activity.binding.cvChannelNumberIndicator.visibility = View.GONE
                val input = activity.channelNumberBuffer
                // toIntOrNull gives null for an empty or non-numeric buffer. The number is
                // 1-based, so typing 3 plays allStreams[2], while 0 or a value above
                // allStreams.size shows the toast.
                val number = input.toString().toIntOrNull()
                if (number != null && number > 0 && number <= activity.allStreams.size) {
                    val stream = activity.allStreams[number - 1]
                    activity.filterChannels(null)
                    activity.playStream(stream)
                    activity.binding.lvChannels.postDelayed(ActionRunnable(9, activity, stream), 300L)
                } else {
                    Toast.makeText(activity, "\u274c Canal inv\u00e1lido: " + number, Toast.LENGTH_SHORT).show()
                }
                // The buffer is cleared in both branches, so the next digit typed starts a new
                // number.
                input.setLength(0)
            }
            8 -> {
                activity.binding.rvCategories.requestFocus()
                // Posting defers the lookup until queued work on the list has run, so the first
                // row is more likely to have a view holder.
                activity.binding.rvCategories.post(LiveActivityTask(activity, 11))
                activity.binding.lvChannels.postDelayed(LiveActivityTask(activity, 12), 100L)
            }
            9 -> activity.binding.getRoot().postDelayed(LiveActivityTask(activity, 8), 50L)
            10 -> activity.binding.rvCategories.scrollToPosition(0)
            11 -> {
                // This returns null when position 0 has no bound view, e.g. when it is scrolled
                // off, and then no row takes focus.
                val vh = activity.binding.rvCategories.findViewHolderForAdapterPosition(0)
                vh?.itemView?.requestFocus()
            }
            12 -> {
                activity.binding.lvChannels.setSelection(0)
                activity.binding.lvChannels.requestFocus()
            }
            else -> activity.startEpgUpdates()
        }
    }
}
