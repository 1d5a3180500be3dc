package app.tasks

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.sidesheet.SideSheetBehavior
import com.mm.droid.livetv.btvapk.ui.LiveActivity

/**
 * i is a typeface failure code, sheet state, list position or adapter position, depending on kind.
 */
class IndexedActionRunnable(
    val i: Int,
    val kind: Int,
    val target: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as TypefaceCallback).onTypefaceFailed(i)
            1 -> (target as SideSheetBehavior<*>).let {
                val v = it.s.get()
                // z is skipped when s holds no view.
                if (v != null) it.z(v, i, false)
            }
            2 -> (target as LiveActivity).binding.lvChannels.setSelection(i)
            else -> {
                val holder = (target as RecyclerView).G(i)
                // No holder at i means nothing gets focus.
                holder?.itemView?.requestFocus()
            }
        }
    }
}
