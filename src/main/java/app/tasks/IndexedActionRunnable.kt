package app.tasks

import androidx.recyclerview.widget.RecyclerView

import com.mm.droid.livetv.btvapk.ui.LiveActivity

/**
 * i is a list position or adapter position, depending on kind.
 */
class IndexedActionRunnable(
    val i: Int,
    val kind: Int,
    val target: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            2 -> (target as LiveActivity).binding.lvChannels.setSelection(i)
            else -> {
                val holder = (target as RecyclerView).findViewHolderForAdapterPosition(i)
                // No holder at i means nothing gets focus.
                holder?.itemView?.requestFocus()
            }
        }
    }
}
