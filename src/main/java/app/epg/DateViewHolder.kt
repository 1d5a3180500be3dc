/*
 * Caches the three text views of one date row, looked up once when the holder is built.
 */
package app.epg

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import com.mm.droid.livetv.btvapk.R

class DateViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val monthText: TextView = view.findViewById(R.id.tvMonth)
    val dayText: TextView = view.findViewById(R.id.tvDay)
    val weekdayText: TextView = view.findViewById(R.id.tvWeekday)
}
