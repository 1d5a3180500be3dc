package app.epg

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * Views of one program row: time range, title, selection mark, and reminder and replay buttons, at
 * most one of which is shown.
 */
class ProgramViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val timeText: TextView = view.findViewById(2131362500)
    val titleText: TextView = view.findViewById(2131362501)
    val selectionMark: View = view.findViewById(2131362122)
    val reminderButton: LinearLayout = view.findViewById(2131361915)
    val reminderIcon: ImageView = view.findViewById(2131362145)
    val reminderLabel: TextView = view.findViewById(2131362504)
    val replayButton: LinearLayout = view.findViewById(2131361919)
}
