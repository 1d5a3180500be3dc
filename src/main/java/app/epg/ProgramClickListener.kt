/*
 * Sends a row click to the replay callback when the row was replayable at bind time and that
 * callback exists, otherwise to onProgramClick.
 */
package app.epg

import android.view.View
import com.mm.droid.livetv.btvapk.data.local.EpgEntity

class ProgramClickListener(val replayable: Boolean, val owner: ProgramAdapter, val program: EpgEntity) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (replayable && owner.onReplayClick != null) {
            owner.onReplayClick.invoke(program)
        } else {
            owner.onProgramClick.invoke(program)
        }
    }
}
