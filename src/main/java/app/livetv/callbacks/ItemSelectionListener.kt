/*
 * Keeps a channel list adapter's highlighted row in step with the list's remote or keyboard
 * selection. Only type 0 does anything, and other types ignore both callbacks.
 */
package app.livetv.callbacks

import android.util.Log
import android.view.View
import android.widget.AdapterView
import com.mm.droid.livetv.btvapk.ui.TvChannelListView

/**
 * The real type of target depends on type: 0 TvChannelListView. A mismatch throws
 * ClassCastException.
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
                // If the list holds some other adapter, the selection change is ignored.
                val adapter = listView.adapter as? TvChannelsListAdapter
                if (adapter != null) {
                    // Redrawing only on a real change avoids rebinding every row when the same
                    // position is reported again.
                    if (adapter.selectedPosition != position) {
                        adapter.selectedPosition = position
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
