package app.livetv.callbacks

import com.mm.droid.livetv.btvapk.ui.LiveActivity

/**
 * notifyChannels: avisa o adaptador de canais que os dados mudaram.
 */
suspend fun notifyChannels(activity: LiveActivity) {
    // Must run on the main thread. The sync caller switches to Dispatchers.Main before calling.
    activity.channelsAdapter.notifyDataSetChanged()
}
