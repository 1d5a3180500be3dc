package app.epg

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mm.droid.livetv.btvapk.data.local.EpgEntity

// type 0: focus on a date item (owner = holder, target = adapter); otherwise focus on a program item (owner = adapter, target = program)
class FocusSelectListener(val type: Int, val owner: Any, val target: Any) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (type == 0) {
            val holder = owner as DateViewHolder
            val adapter = target as DateAdapter
            if (hasFocus) {
                val pos = holder.adapterPosition
                // pos is NO_POSITION while the holder has no adapter position, and refocusing the already
                // selected date does nothing.
                if (pos != RecyclerView.NO_POSITION && pos != adapter.selectedPosition) {
                    val old = adapter.selectedPosition
                    adapter.selectedPosition = pos
                    // Both old and new rows are rebound so only one row shows the selected colors.
                    adapter.notifyItemChanged(old)
                    adapter.notifyItemChanged(adapter.selectedPosition)
                    adapter.onDateSelected.invoke(adapter.items[pos])
                }
            }
        } else {
            val adapter = owner as ProgramAdapter
            val program = target as EpgEntity
            if (hasFocus) {
                // Moving focus onto a program invokes the same callback as a plain click.
                adapter.onProgramClick.invoke(program)
            }
        }
    }
}
