package app.livetv.callbacks

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.droid.livetv.btvapk.R

/**
 * ChannelItemViewHolder: guarda o nome, os detalhes e o selo de um item de canal.
 */
class ChannelItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Views are looked up once per holder. A layout missing any of these ids throws here, because
     * the fields are non-null.
     */
    val titleText: TextView = view.findViewById(R.id.tvNomePlano)
    val subtitleText: TextView = view.findViewById(R.id.tvDescricaoPlano)
    val badgeText: TextView = view.findViewById(R.id.tvValorPlano)
}
