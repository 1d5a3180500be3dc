package app.livetv.callbacks

import android.util.Log
import android.view.View
import android.widget.AdapterView
import androidx.appcompat.widget.SearchView
import com.mm.droid.livetv.btvapk.ui.TvChannelListView
import l.y0

/**
 * The real type of target depends on type: 0 TvChannelListView, 1 y0, otherwise SearchView. A
 * mismatch throws ClassCastException.
 */
class ItemSelectionListener(private val type: Int, private val target: Any) : AdapterView.OnItemSelectedListener {
    override fun onNothingSelected(parent: AdapterView<*>?) {
        when (type) {
            0 -> Log.w("TvChannelListView", "⚠️ Nenhum item selecionado")
            else -> {}
        }
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (type) {
            0 -> {
                val listView = target as TvChannelListView
                val adapter = listView.adapter as? ChannelAdapter
                if (adapter != null) {
                    // Redraws only when the highlight moves, since notifyDataSetChanged rebinds
                    // every row.
                    if (adapter.selectedPosition != position) {
                        adapter.selectedPosition = position
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            1 -> {
                // INVALID_POSITION (-1) means no row, so the selection is left hidden.
                if (position != AdapterView.INVALID_POSITION) {
                    (target as y0).f?.setListSelectionHidden(false)
                }
            }
            else -> (target as SearchView).q(position)
        }
    }

    private fun ignoreEmptySelection(parent: AdapterView<*>?) {}
    private fun ignoreSelection(parent: AdapterView<*>?) {}
}
