/*
 * Handles remote-control keys for the live screen, with type choosing the role. Every branch acts
 * only on ACTION_DOWN. Returning true consumes the key, and false lets the view's default
 * navigation run. Type 0 moves focus into the football leagues list, and types 1 and 2 close the
 * EPG sidebar on DPAD_LEFT. Any other type drives the channel, search and favorites lists.
 */
package app.livetv.callbacks

import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mm.droid.livetv.btvapk.R
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import com.mm.droid.livetv.btvapk.ui.TvChannelListView

class LiveKeyListener(private val activity: LiveActivity, private val type: Int) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean =
        when (type) {
            // Acts only while the football page is visible; otherwise the key falls through.
            0 -> event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN && run {
                if (activity.binding.footballPage.root.visibility != View.VISIBLE) return@run false
                val rv = activity.binding.footballPage.root
                    .findViewById<RecyclerView>(R.id.rvLeaguesVertical)
                    ?: return@run false
                rv.scrollToPosition(0)
                // The 50 ms delay lets the RecyclerView lay out after the scroll so that a child
                // exists at index 0. If none does, nothing takes focus.
                rv.postDelayed({
                    val firstTab = rv.getChildAt(0)
                    firstTab?.requestFocus()
                }, 50L)
                true
            }
            1 -> event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && run {
                activity.hideEpgSidebar()
                true
            }
            2 -> event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && run {
                activity.hideEpgSidebar()
                true
            }
            else -> run {
                val lv = v as? TvChannelListView ?: return@run false
                val adapter = lv.adapter as? TvChannelsListAdapter ?: return@run false
                if (event.action != KeyEvent.ACTION_DOWN) return@run false
                when (keyCode) {

                    KeyEvent.KEYCODE_DPAD_UP -> {
                        // At the first row, UP leaves the list for the reload button, but only
                        // while the menu page is GONE.
                        if (lv.selectedItemPosition == 0 && activity.binding.menuPage.root.visibility == View.GONE) {
                            activity.binding.btnRecarregar.requestFocus()
                            true
                        } else false
                    }

                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        // Wraps from the last row to the first: with 20 streams, DOWN at position
                        // 19 selects position 0.
                        if (lv.selectedItemPosition == adapter.streams.size - 1) {
                            lv.setSelectionFromTop(0, 0)
                            true
                        } else false
                    }

                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        when (lv.id) {
                            R.id.lvSearchResults -> {
                                activity.binding.menuPage.keyboardGrid.getChildAt(5).requestFocus()
                                true
                            }
                            R.id.lvMenuFavorites -> {
                                activity.binding.menuPage.btnMenuFavoritos.requestFocus()
                                true
                            }
                            else -> false
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (lv.id == R.id.lvChannels) {
                            val pos = lv.selectedItemPosition
                            // selectedItemPosition is -1 when no row is selected, and getOrNull
                            // covers a position past the end of streams.
                            if (pos >= 0) {
                                val stream = adapter.streams.getOrNull(pos)
                                if (stream != null) {
                                    activity.showEpgSidebar(stream)
                                    true
                                } else false
                            } else false
                        } else false
                    }

                    else -> false
                }
            }
        }
}
