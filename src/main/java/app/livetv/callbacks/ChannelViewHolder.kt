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
    val logo: ImageView      = root.findViewById(R.id.channel_logo)
    val title: TextView      = root.findViewById(R.id.channel_name)
    val subtitle: TextView   = root.findViewById(R.id.channel_subtitle)
    val status: TextView     = root.findViewById(R.id.tv_live_status)
    val leftIcon: ImageView  = root.findViewById(R.id.left_icon)
    val rightIcon: ImageView = root.findViewById(R.id.right_icon)
    val arrowIcon: ImageView = root.findViewById(R.id.arrow_icon)
}
