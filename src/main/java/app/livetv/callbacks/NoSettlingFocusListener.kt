package app.livetv.callbacks

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mm.droid.livetv.btvapk.ui.NoSettlingRecyclerView

/**
 * NoSettlingFocusListener: deixa os filhos focáveis e guarda a posição quando um filho com foco sai da lista.
 */
class NoSettlingFocusListener(private val recyclerView: NoSettlingRecyclerView) : RecyclerView.OnChildAttachStateChangeListener {
    override fun onChildViewAttachedToWindow(v: View) {
        // Views are made focusable in touch mode too, so focus works with both remote and touch.
        v.isFocusable = true
        v.isFocusableInTouchMode = true
    }

    override fun onChildViewDetachedFromWindow(v: View) {
         if (v.hasFocus()) {
            // The saved position comes from the layout manager, not from the child that left. It
            // is 0 without a LinearLayoutManager.
            recyclerView.lastFocusedPosition = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        }
    }
}
