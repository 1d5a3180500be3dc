package app.epg

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the views of a football game row: competition logo and name, date, home and away team
 * names and logos, score and status badge.
 */
class ChannelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val channelLogo: ImageView = view.findViewById(2131362135)
    val startText: TextView = view.findViewById(2131362468)
    val stopText: TextView = view.findViewById(2131362467)
    val badgeIcon: ImageView = view.findViewById(2131362138)
    val titleText: TextView = view.findViewById(2131362481)
    val scoreText: TextView = view.findViewById(2131362519)
    val descriptionText: TextView = view.findViewById(2131362512)
    val iconImage: ImageView = view.findViewById(2131362131)
    val subtitleText: TextView = view.findViewById(2131362458)
}
