/*
 * Handles the clicks of LiveActivity's menu, navigation and account buttons, with the
 * constructor's type choosing the action, and keeps no state of its own: it reads and changes the
 * activity's views and flags. The search menu (type 0) and the football page (type 3) work as
 * toggles. When already visible they return through showMenu. Otherwise they clear to the player
 * view, cancel queued handler work and open the page with its menu button marked. Type 2 is a back
 * action that closes the innermost open layer first, and types from 8 up start other activities.
 */
package app.livetv.callbacks

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.droid.livetv.btvapk.R
import com.mm.droid.livetv.btvapk.data.FootballLeagues
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import com.mm.droid.livetv.btvapk.ui.MinhaContaActivity
import com.mm.droid.livetv.btvapk.ui.RecargaActivity

class LiveMenuClickListener(
    private val activity: LiveActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            // A second click while the search page is visible closes it through showMenu instead
            // of opening it again.
            0 -> if (activity.binding.menuPage.root.visibility == View.VISIBLE) {
                activity.showMenu()
            } else {
                activity.showPlayerOnly()
                // A null token removes every pending callback and message on mainHandler, so
                // nothing posted earlier runs after the page opens.
                activity.mainHandler.removeCallbacksAndMessages(null)
                activity.overlayVisible = true
                activity.binding.menuPage.root.visibility = View.VISIBLE
                activity.binding.menuPage.root.setBackgroundColor(Color.TRANSPARENT)
                activity.selectMenuButton(R.id.btnMenuPesquisar)
                activity.binding.menuPage.btnMenuPesquisar.requestFocus()
            }
            1 -> activity.showMenu()
            // Order matters: an open EPG sidebar is closed on its own, any other open page goes
            // back to showMenu, then the control overlay is revealed, and only with nothing open
            // does the activity's own back handling run.
            2 -> if (activity.binding.menuPage.root.visibility == View.VISIBLE ||
                activity.binding.footballPage.root.visibility == View.VISIBLE ||
                activity.binding.epgSidebar.root.visibility == View.VISIBLE ||
                activity.binding.abaSuporte.visibility == View.VISIBLE) {
                if (activity.binding.epgSidebar.root.visibility == View.VISIBLE) {
                    activity.hideEpgSidebar()
                } else {
                    activity.showMenu()
                }
            } else if (activity.overlayVisible) {
                activity.revealControls()
            } else {
                activity.onBackPressed()
            }
            3 -> if (activity.binding.footballPage.root.visibility == View.VISIBLE) {
                activity.showMenu()
            } else {
                activity.showPlayerOnly()
                activity.mainHandler.removeCallbacksAndMessages(null)
                activity.overlayVisible = true
                activity.binding.footballPage.root.visibility = View.VISIBLE
                activity.binding.footballPage.root.setBackgroundColor(
                    Color.parseColor("#E6000000"))
                activity.selectMenuButton(R.id.btnFutebol)

                // League tabs list
                activity.binding.footballPage.root
                    .findViewById<RecyclerView?>(R.id.rvLeaguesVertical)?.let { recycler ->
                        val adapter = ListTabAdapter(
                            FootballLeagues.leagues,
                            LeagueTabSelectHandler(activity)
                        )
                        recycler.layoutManager = LinearLayoutManager(activity)
                        recycler.adapter = adapter
                        // View holders exist only after the next layout pass, so focusing the
                        // first tab is posted; with an empty league list there is no holder and
                        // nothing gets focus.
                        recycler.post { recycler.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus() }
                    }

                activity.loadFootballScores("all")
            }
            4 -> activity.binding.menuPage.keyboardGrid.let { g ->
                if (g.childCount > 0) g.getChildAt(0).requestFocus()
            }
            // Focus moves into the favorites list only when it holds at least one stream.
            5 -> if (activity.menuFavoritesAdapter.streams.size > 0) {
                activity.binding.menuPage.lvMenuFavorites.requestFocus()
                activity.binding.menuPage.lvMenuFavorites.setSelection(0)
            }
            6 -> activity.binding.menuPage.btnUpdateQr.requestFocus()
            7 -> Toast.makeText(activity, "Gerando novo QR Code de login...", Toast.LENGTH_SHORT).show()
            // Every type above 8 opens the account screen.
            8 -> activity.startActivity(Intent(activity, RecargaActivity::class.java))
            else -> activity.startActivity(Intent(activity, MinhaContaActivity::class.java))
        }
    }
}
