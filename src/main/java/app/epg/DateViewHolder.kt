package app.epg

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

/**
 * Holds the month, day-of-month and weekday labels of one date row.
 */
class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val monthText: TextView = view.findViewById(2131362483)
    val dayText: TextView = view.findViewById(2131362470)
    val weekdayText: TextView = view.findViewById(2131362521)
}
