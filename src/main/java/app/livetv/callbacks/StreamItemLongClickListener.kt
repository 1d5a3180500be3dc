/*
 * Toggles the favorite state of the long-pressed stream, taken from the favorites, channels or
 * search adapter chosen by type. It then refreshes whichever list can show the change.
 */
package app.livetv.callbacks

import android.view.View
import android.widget.AdapterView
import com.mm.droid.livetv.btvapk.ui.LiveActivity

/**
 * AdapterView.OnItemLongClickListener for channel lists and favorites.
 *
 * type 0  → menuFavoritesAdapter
 * type 1  → channelsAdapter
 * type other → searchAdapter
 */
class StreamItemLongClickListener(
    private val activity: LiveActivity,
    private val type: Int
) : AdapterView.OnItemLongClickListener {

    override fun onItemLongClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ): Boolean {
        // Returning true consumes the long press; a position with no stream falls through to
        // false, leaving the event unhandled.
        when (type) {
            0 -> {
                val stream = activity.menuFavoritesAdapter.streams.getOrNull(position)
                if (stream != null) {
                    activity.toggleFavorite(stream)
                    // Rebuilds the favorites list so it reflects the toggled stream.
                    activity.refreshFavoritesList()
                    return true
                }
            }
            1 -> {
                val stream = activity.channelsAdapter.streams.getOrNull(position)
                if (stream != null) {
                    activity.toggleFavorite(stream)
                    return true
                }
            }
            else -> {
                var handled = false
                val stream = activity.searchAdapter.streams.getOrNull(position)
                if (stream != null) {
                    activity.toggleFavorite(stream)
                    // Runs the search again with the current query so its results are rebuilt
                    // after the toggle.
                    activity.filterSearch(activity.searchQuery.toString())
                    handled = true
                }
                return handled
            }
        }
        return false
    }
}
