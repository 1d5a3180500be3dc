package app.livetv.callbacks

import com.mm.droid.livetv.btvapk.ui.NoSettlingRecyclerView

/**
 * NoSettlingScrollRunnable: restaura o foco perdido da lista; o tipo 0 sempre restaura,
 * os demais só quando não há navegação por teclas em andamento.
 */
class NoSettlingScrollRunnable(
    private val recyclerView: NoSettlingRecyclerView,
    private val type: Int,
) : Runnable {
    override fun run() {
        when (type) {
             0 -> {
                recyclerView.restoreLostFocus()
            }

            else -> {
                // The restore is skipped during key navigation so focus is not taken from the item
                // being moved to.
                if (!recyclerView.isKeyNavigating) recyclerView.restoreLostFocus()
            }
        }
    }
}
