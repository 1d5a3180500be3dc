/*
 * Plays the tapped stream. It looks the stream up by position in the favorites, channels or search
 * adapter picked by type and passes it to selectStream.
 */
package app.livetv.callbacks

import android.view.View
import android.widget.AdapterView
import com.mm.droid.livetv.btvapk.ui.LiveActivity

/**
 * AdapterView.OnItemClickListener for channel lists and search results.
 *
 * type 0  → menuFavoritesAdapter onItemClick
 * type 1  → channelsAdapter onItemClick
 * type other → searchAdapter onItemClick
 */
class StreamItemClickListener(
    private val activity: LiveActivity,
    private val type: Int
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (type) {
            // getOrNull turns a position outside the list into null, such as 5 in a list of 3
            // streams, so the tap is ignored.
            0 -> activity.menuFavoritesAdapter.streams.getOrNull(position)
                ?.let { activity.selectStream(it) }

            1 -> activity.channelsAdapter.streams.getOrNull(position)
                ?.let { activity.selectStream(it) }

            else -> {
                activity.searchAdapter.streams.getOrNull(position)
                    ?.let { stream ->
                        activity.selectStream(stream)
                    }
            }
        }
    }
}
