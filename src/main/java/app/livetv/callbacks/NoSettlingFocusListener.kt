package app.livetv.callbacks

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.O_2
import com.mm.droid.livetv.btvapk.ui.NoSettlingRecyclerView

/**
 * NoSettlingFocusListener: deixa os filhos focáveis e guarda a posição quando um filho com foco sai da lista.
 */
class NoSettlingFocusListener(private val t: NoSettlingRecyclerView) : O_2 {
    override fun a(v: View) {
        // Views are made focusable in touch mode too, so focus works with both remote and touch.
        v.isFocusable = true
        v.isFocusableInTouchMode = true
    }

    override fun b(v: View) {
         if (v.hasFocus()) {
            // The saved position comes from the layout manager, not from the child that left. It
            // is 0 without a LinearLayoutManager.
            t.lastFocusedPosition = (t.layoutManager as? LinearLayoutManager)?.N0() ?: 0
            val pos = t.lastFocusedPosition
        }
    }
}
