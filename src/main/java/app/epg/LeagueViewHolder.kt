/*
 * Holds the league name text view of one tab row, found once at creation.
 */
package app.epg

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import com.mm.droid.livetv.btvapk.R

class LeagueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(R.id.tvLeagueName)
}
