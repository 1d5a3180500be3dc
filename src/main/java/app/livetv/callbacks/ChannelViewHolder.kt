/*
 * Holds a channel row's seven child views, looked up by id once when the holder is built, so
 * binding a recycled row needs no further lookups.
 */
package app.livetv.callbacks

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mm.droid.livetv.btvapk.R

/**
 * ViewHolder reutilizável — acessa views uma única vez por instância.
 */
class ChannelViewHolder(
    val root: View,
) {
    /**
     * Each property has a non-null type, so a layout lacking any of these ids fails when the
     * holder is constructed.
     */
    val playingIndicator: ImageView = root.findViewById(R.id.ivPlayingIndicator)
    val numberText: TextView = root.findViewById(R.id.tvChannelNum)
    val nameText: TextView = root.findViewById(R.id.tvChannelName)
    val epgText: TextView = root.findViewById(R.id.tvEpgInfo)
    val channelLogo: ImageView = root.findViewById(R.id.ivChannelLogo)
    val favoriteIcon: ImageView = root.findViewById(R.id.ivFavorite)
    val catchupIcon: ImageView = root.findViewById(R.id.ivCatchup)
}
