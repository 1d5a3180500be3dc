/*
 * Checks the password typed in an adult-content dialog. On a match it unlocks adult channels for
 * the session and starts the chosen channel; otherwise it only shows an error toast.
 */
package app.livetv.callbacks

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import com.mm.droid.livetv.btvapk.data.XtreamStream
import session.AdultSession

class AdultPasswordDialogListener(private val input: EditText, private val adapter: TvChannelsListAdapter, private val channel: XtreamStream) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface, w: Int) {
        val context = adapter.context
        // Exact, case-sensitive string comparison.
        if (input.text.toString() == adapter.adultPassword) {
            AdultSession.unlocked = true
            Toast.makeText(context, "Canais adultos desbloqueados para esta sessão", Toast.LENGTH_SHORT).show()
            // Set before the redraw so this channel's row shows as playing; a null streamId
            // becomes -1.
            adapter.playingStreamId = channel.streamId ?: -1
            adapter.notifyDataSetChanged()
            adapter.onChannelClick(channel)
        } else {
            Toast.makeText(context, "Senha incorreta!", Toast.LENGTH_LONG).show()
        }
    }
}
