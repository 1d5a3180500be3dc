package app.epg

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the views of a channel entry: logo, start and stop times, badge, title, subtitle,
 * description, icon and date.
 */
class ChannelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val channelLogo: ImageView = view.findViewById(2131362135)
    val startText: TextView = view.findViewById(2131362468)
    val stopText: TextView = view.findViewById(2131362467)
    val badgeIcon: ImageView = view.findViewById(2131362138)
    val titleText: TextView = view.findViewById(2131362481)
    val subtitleText: TextView = view.findViewById(2131362519)
    val descriptionText: TextView = view.findViewById(2131362512)
    val iconImage: ImageView = view.findViewById(2131362131)
    val dateText: TextView = view.findViewById(2131362458)
}
