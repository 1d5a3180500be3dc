package com.mm.droid.livetv.btvapk.ui

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal row that does not scroll when focus moves; only explicit scroll calls move it.
 */
class TvLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {

    // 1. Vai direto para a posição, sem animação de rolagem
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        // Puts the target at the start edge with no offset.
        scrollToPositionWithOffset(position, 0)
    }

    // 2. Não rola a lista quando um filho pede foco
    override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State, child: View, focused: View?): Boolean {
        return false
    }

    // 4. Espaço extra de layout fixo
    override fun getExtraLayoutSpace(state: RecyclerView.State?): Int {
        // Lays out 600 px beyond the visible area so nearby items exist before they are reached.
        return 600
    }

    // 5. BLOQUEIO VERTICAL
    override fun canScrollVertically(): Boolean {
        // Horizontal only; this row never scrolls vertically.
        return false
    }
}
