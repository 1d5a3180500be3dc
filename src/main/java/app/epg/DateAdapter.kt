/*
 * Shows EPG dates as month, day and weekday labels and keeps one selected position. Each row gets
 * a ClickDispatcher and a FocusSelectListener. On focus, the listener moves selectedPosition,
 * redraws the old and new rows and passes the chosen EpgDate to onDateSelected.
 */
package app.epg

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.livetv.callbacks.ClickDispatcher
import app.livetv.callbacks.LiveActionCallback
import com.mm.droid.livetv.btvapk.R


import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class DateAdapter(items: List<EpgDate>, onDateSelected: LiveActionCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items: List<EpgDate> = items
    val onDateSelected: (Any) -> Unit = onDateSelected
    var selectedPosition: Int
    /**
     * Month and weekday names are in Brazilian Portuguese, while the day number uses the device
     * locale.
     */
    val monthFormat = SimpleDateFormat("MMM", Locale("pt", "BR"))
    val dayFormat = SimpleDateFormat("dd", Locale.getDefault())
    val weekdayFormat = SimpleDateFormat("EEEE", Locale("pt", "BR"))

    init {
        // Stable ids are the positions (see getItemId), which hold because the adapter never
        // replaces items.
        setHasStableIds(true)
        // Start on today's entry, or the first one if none is today
        val todayPos = items.indexOfFirst { it.isToday }
        // For items [yesterday, today, tomorrow] this gives 1; an empty list still gives 0, but
        // then no row is ever bound.
        selectedPosition = if (todayPos >= 0) todayPos else 0
    }

    override fun getItemCount() = items.size
    override fun getItemId(position: Int) = position.toLong()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as DateViewHolder
        val item = items[position]
        
        h.monthText.text = monthFormat.format(item.date).uppercase()
        h.dayText.text = dayFormat.format(item.date)
        h.weekdayText.text = weekdayFormat.format(item.date).uppercase()

        val isSelected = position == selectedPosition
        h.itemView.isSelected = isSelected
        
        // The month colour is the same in both branches, so only the day and weekday text dim when
        // not selected.
        if (isSelected) {
            h.monthText.setTextColor(Color.parseColor("#00A2FF"))
            h.dayText.setTextColor(Color.WHITE)
            h.weekdayText.setTextColor(Color.WHITE)
        } else {
            h.monthText.setTextColor(Color.parseColor("#00A2FF"))
            h.dayText.setTextColor(Color.parseColor("#AAAAAA"))
            h.weekdayText.setTextColor(Color.parseColor("#666666"))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_epg_date, parent, false)
        val holder = DateViewHolder(v)
        // The holder is passed rather than a position so the listener can read the holder's
        // current adapter position when the click happens.
        v.setOnClickListener(ClickDispatcher(7, holder, this))
        v.onFocusChangeListener = FocusSelectListener(0, holder, this)
        return holder
    }
}
