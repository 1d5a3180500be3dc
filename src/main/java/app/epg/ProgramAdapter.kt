/*
 * Lists EPG programs with their time range and title, colouring each row by whether it is selected
 * or has already ended. Ended programs within replayDays get a replay button and upcoming ones a
 * reminder button, each only when its callback is non-null. Reminder state lives in reminderIds,
 * and ReminderClickListener toggles it and redraws the row. Row clicks go to ProgramClickListener,
 * and focus goes to FocusSelectListener. Timestamps are seconds since the epoch.
 */
package app.epg

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.livetv.callbacks.ClickDispatcher
import app.livetv.callbacks.LiveActionCallback
import com.mm.droid.livetv.btvapk.R

import com.mm.droid.livetv.btvapk.data.local.EpgEntity


import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashSet
import java.util.Locale

class ProgramAdapter(
    val programs: List<EpgEntity>,
    onProgramClick: LiveActionCallback,
    onReminderClick: LiveActionCallback?,
    onReplayClick: LiveActionCallback?,
    val showReplay: Boolean,
    val replayDays: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The row whose program id equals this value is drawn as selected; null marks none.
     */
    var selectedId: Long? = null
    val onProgramClick: ((Any) -> Unit) = onProgramClick
    val onReminderClick: ((Any) -> Unit)? = onReminderClick
    val onReplayClick: ((Any) -> Unit)? = onReplayClick
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    /**
     * Kept on the adapter rather than the holder, so reminder state survives rebinding and holder
     * recycling.
     */
    val reminderIds = LinkedHashSet<Long>()

    override fun getItemCount() = programs.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val h = holder as ProgramViewHolder
        val program = programs[position]
        val isSelected = program.id == selectedId
        // Divided to seconds to match the program timestamps. A program airing now is neither past
        // nor future, so it gets neither button.
        val currentTime = System.currentTimeMillis() / 1000
        
        val isPast = program.stop_timestamp < currentTime
        val isFuture = program.start_timestamp > currentTime
        
        // Seconds are multiplied to milliseconds for Date, giving text such as "20:00h  21:30h".
        h.timeText.text = "${timeFormat.format(Date(program.start_timestamp * 1000))}h  ${timeFormat.format(Date(program.stop_timestamp * 1000))}h"
        h.titleText.text = program.title
        h.selectionMark.visibility = if (isSelected) View.VISIBLE else View.GONE

        // Selection is checked first, so a selected past program is highlighted, not dimmed.
        if (isSelected) {
            h.timeText.setTextColor(Color.parseColor("#00A2FF"))
            h.titleText.setTextColor(Color.WHITE)
        } else if (isPast) {
            h.timeText.setTextColor(Color.parseColor("#666666"))
            h.titleText.setTextColor(Color.parseColor("#888888"))
        } else {
            h.timeText.setTextColor(Color.parseColor("#AAAAAA"))
            h.titleText.setTextColor(Color.WHITE)
        }

        // Past programs that ended within the replay window can be replayed
        val daysDiff = ((currentTime - program.stop_timestamp) / (24 * 3600)).toInt()
        val isReplayable = showReplay && isPast && daysDiff <= replayDays

        // Both buttons are hidden first because a recycled holder may still show a button from the
        // program it last displayed.
        h.reminderButton.visibility = View.GONE
        h.replayButton.visibility = View.GONE

        if (isReplayable && onReplayClick != null) {
            h.replayButton.visibility = View.VISIBLE
            h.replayButton.setOnClickListener(ClickDispatcher(8, this, program))
        } else if (isFuture && onReminderClick != null) {
            h.reminderButton.visibility = View.VISIBLE
            val hasReminder = reminderIds.contains(program.id)
            if (hasReminder) {
                h.reminderIcon.setColorFilter(Color.parseColor("#00A2FF"))
                h.reminderLabel.setTextColor(Color.parseColor("#00A2FF"))
                h.reminderButton.isSelected = true
            } else {
                h.reminderIcon.setColorFilter(Color.parseColor("#AAAAAA"))
                h.reminderLabel.setTextColor(Color.parseColor("#AAAAAA"))
                h.reminderButton.isSelected = false
            }
            // The bind-time position is captured so the listener can redraw exactly this row after
            // toggling.
            h.reminderButton.setOnClickListener(ReminderClickListener(this, program, position))
        }

        // Listeners are set again on every bind so they always refer to the program now shown in
        // this holder.
        h.itemView.setOnClickListener(ProgramClickListener(isReplayable, this, program))
        // Focusing a row reports its program through onProgramClick, the same callback a plain
        // click uses.
        h.itemView.onFocusChangeListener = FocusSelectListener(1, this, program)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_epg_program, parent, false)
        return ProgramViewHolder(v)
    }
}
