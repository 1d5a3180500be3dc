package app.epg

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the title label of one league tab.
 */
class LeagueViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val title: TextView = view.findViewById(2131362482)
}
