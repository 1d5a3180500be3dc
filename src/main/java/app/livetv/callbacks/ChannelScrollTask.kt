/*
 * Runnable that, when the given list is non-empty and the channel list is visible, selects the row
 * whose stream id matches the activity's current stream and puts it at the top, or selects the
 * first row when none matches, then gives the list focus.
 */
package app.livetv.callbacks

import android.view.View
import com.mm.droid.livetv.btvapk.data.XtreamStream
import com.mm.droid.livetv.btvapk.ui.LiveActivity

internal class ChannelScrollTask(private val list: List<XtreamStream>, val activity: LiveActivity, private val mode: Int) : Runnable {
    override fun run() {
        // Mode 0 holds the favorites list, any other mode the filtered list; both are handled alike
        if (mode == 0) {
            selectCurrentChannel()
        } else {
            selectCurrentChannel()
        }
    }

    private fun selectCurrentChannel() {
        if (list.isNotEmpty() && activity.binding.lvChannels.visibility == View.VISIBLE) {
            // indexOfFirst gives -1 when no stream matches, e.g. when the current stream belongs
            // to another category, which sends control to the first-row branch.
            val index = list.indexOfFirst { it.streamId == activity.currentStreamId }
            if (index != -1) {
                activity.binding.lvChannels.setSelectionFromTop(index, 0)
                activity.binding.lvChannels.requestFocus()
            } else {
                activity.binding.lvChannels.setSelection(0)
                activity.binding.lvChannels.requestFocus()
            }
        }
    }
}
