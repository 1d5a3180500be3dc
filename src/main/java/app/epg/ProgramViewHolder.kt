/*
 * Caches the views a program row is drawn with, found once when the holder is created, so binding
 * only sets text, colours and visibility. The reminder icon and label are kept separately so
 * ProgramAdapter can tint them.
 */
package app.epg

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import com.mm.droid.livetv.btvapk.R

class ProgramViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val timeText: TextView = view.findViewById(R.id.tvProgramTime)
    val titleText: TextView = view.findViewById(R.id.tvProgramTitle)
    val selectionMark: View = view.findViewById(R.id.indicatorCurrent)
    val reminderButton: LinearLayout = view.findViewById(R.id.btnReminder)
    val reminderIcon: ImageView = view.findViewById(R.id.ivReminderIcon)
    val reminderLabel: TextView = view.findViewById(R.id.tvReminder)
    val replayButton: LinearLayout = view.findViewById(R.id.btnWatch)
}
