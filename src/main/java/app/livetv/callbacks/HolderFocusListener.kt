/*
 * Forwards focus changes on a tab row to ListTabAdapter.updateFocusColor, which recolors the title
 * from its focus and selection state.
 */
package app.livetv.callbacks

import android.view.View

class HolderFocusListener(
    val holder: TextViewHolder,
    val position: Int,
    val adapter: ListTabAdapter
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        ListTabAdapter.updateFocusColor(
            holder,
            position,
            adapter,
            hasFocus
        )
    }
}
