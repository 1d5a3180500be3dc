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
     * Lookups run once at construction. A missing id fails here, because these non-null properties
     * reject a null findViewById result.
     */
    val logo: ImageView      = root.findViewById(R.id.ivPlayingIndicator)
    val title: TextView      = root.findViewById(R.id.tvChannelNum)
    val subtitle: TextView   = root.findViewById(R.id.tvChannelName)
    val status: TextView     = root.findViewById(R.id.tvEpgInfo)
    val leftIcon: ImageView  = root.findViewById(R.id.ivChannelLogo)
    val rightIcon: ImageView = root.findViewById(R.id.ivFavorite)
    val arrowIcon: ImageView = root.findViewById(R.id.ivCatchup)
}
