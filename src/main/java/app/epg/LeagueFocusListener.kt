/*
 * On each focus gain or loss of a league tab, passes the tab's holder, its fixed enabled flag and
 * the new focus state to ListTabAdapter.updateLeagueColor.
 */
package app.epg

import android.view.View

import app.livetv.callbacks.ListTabAdapter

/**
 * Recolors a league tab whenever its focus changes, passing its enabled flag.
 */
class LeagueFocusListener(val holder: LeagueViewHolder, val enabled: Boolean) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        ListTabAdapter.updateLeagueColor(holder, enabled, hasFocus)
    }
}
