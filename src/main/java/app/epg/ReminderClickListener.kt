/*
 * Toggles a program's reminder in the adapter's reminderIds, redraws its row, then reports the
 * program.
 */
package app.epg

import android.view.View
import com.mm.droid.livetv.btvapk.data.local.EpgEntity

class ReminderClickListener(val owner: ProgramAdapter, val program: EpgEntity, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (owner.reminderIds.contains(program.id)) {
            owner.reminderIds.remove(program.id)
        } else {
            owner.reminderIds.add(program.id)
        }
        owner.notifyItemChanged(position)
        // ProgramAdapter attaches this listener only when onReminderClick is non-null.
        owner.onReminderClick!!.invoke(program)
    }
}
