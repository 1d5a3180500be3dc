/*
 * Moves focus to the item at a given adapter position in a NoSettlingRecyclerView. With type 0,
 * nothing happens if that item has no bound view holder. With any other type, the first visible
 * item is focused instead and a warning is logged.
 */
package app.livetv.callbacks

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.mm.droid.livetv.btvapk.ui.NoSettlingRecyclerView

/**
 * NoSettlingFocusRunnable: pede o foco para o item da posição informada.
 * No tipo diferente de 0, se o item não existir, foca o primeiro item visível.
 */
class NoSettlingFocusRunnable(
    private val recyclerView: NoSettlingRecyclerView,
    private val position: Int,
    private val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // Returns null when the position is not currently laid out, for example when it is
                // scrolled off screen.
                val holder = recyclerView.findViewHolderForAdapterPosition(position)
                if (holder != null) {
                    holder.itemView.requestFocus()
                }
            }

            else -> {
                val holder = recyclerView.findViewHolderForAdapterPosition(position)
                if (holder != null) {
                    holder.itemView.requestFocus()
                } else {
                    val lm = recyclerView.layoutManager as? LinearLayoutManager
                    // A layout manager that is not a LinearLayoutManager makes position 0 the
                    // fallback.
                    val firstVisible = lm?.findFirstVisibleItemPosition() ?: 0
                    val fallbackHolder = recyclerView.findViewHolderForAdapterPosition(firstVisible)
                    // If no holder exists at the fallback position either, focus is left as it is.
                    fallbackHolder?.itemView?.requestFocus()
                    // The log records which position received the fallback focus.
                    Log.w("NoSettlingRV", "\u26a0\ufe0f Foco for\u00e7ado no primeiro vis\u00edvel: $firstVisible")
                }
            }
        }
    }
}
