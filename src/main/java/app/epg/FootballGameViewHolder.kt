/*
 * Caches the views of one football game row, looked up once when the holder is built, so each bind
 * only assigns text and images.
 */
package app.epg

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import com.mm.droid.livetv.btvapk.R

/**
 * Holds the views of a football game row: competition logo and name, date, home and away team
 * names and logos, score and status badge.
 */
class FootballGameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * The competition logo is found under ivChannelLogo. Any id missing from the layout throws
     * here, because every field is non-null.
     */
    val competitionLogo: ImageView = view.findViewById(R.id.ivChannelLogo)
    val competitionName: TextView = view.findViewById(R.id.tvCompetitionName)
    val competitionDate: TextView = view.findViewById(R.id.tvCompetitionDate)
    val homeLogo: ImageView = view.findViewById(R.id.ivHomeLogo)
    val homeName: TextView = view.findViewById(R.id.tvHomeName)
    val scoreText: TextView = view.findViewById(R.id.tvVsScore)
    val statusBadge: TextView = view.findViewById(R.id.tvStatusBadge)
    val awayLogo: ImageView = view.findViewById(R.id.ivAwayLogo)
    val awayName: TextView = view.findViewById(R.id.tvAwayName)
}
