/*
 * Holds a plan row's name, description and price views, fetched once per holder, so an adapter
 * only sets their text on each bind.
 */
package app.livetv.callbacks

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mm.droid.livetv.btvapk.R

/**
 * PlanViewHolder: guarda o nome, a descrição e o valor de um plano.
 */
class PlanViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * Views are looked up once per holder. A layout missing any of these ids throws here, because
     * the fields are non-null.
     */
    val nameText: TextView = view.findViewById(R.id.tvNomePlano)
    val descriptionText: TextView = view.findViewById(R.id.tvDescricaoPlano)
    val priceText: TextView = view.findViewById(R.id.tvValorPlano)
}
