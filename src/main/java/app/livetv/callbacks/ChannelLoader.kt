/*
 * Fetches every stream and then every category from ChannelManager for the activity and returns
 * both lists together as one pair.
 */
package app.livetv.callbacks

import com.mm.droid.livetv.btvapk.data.ChannelManager
import com.mm.droid.livetv.btvapk.data.XtreamCategory
import com.mm.droid.livetv.btvapk.data.XtreamStream
import com.mm.droid.livetv.btvapk.ui.LiveActivity

internal suspend fun LiveActivity.loadChannels(): Pair<List<XtreamStream>, List<XtreamCategory>> {
    // The two fetches run one after the other, so categories are only requested once the stream
    // list has returned.
    val streams = ChannelManager.getAllStreams(this)
    val categories = ChannelManager.getCategories(this)
    return Pair(streams, categories)
}
