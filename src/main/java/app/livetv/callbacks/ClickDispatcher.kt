/*
 * A single View.OnClickListener whose kind value picks one of ten click actions, with target and
 * payload cast to the types that kind expects. The kinds cover tab selection in ListTabAdapter,
 * closing dialogs and activities, typing into LiveActivity's search buffer, passing a Plano or
 * FootballGame to PlanAndGameAdapter's callback, a parental PIN gate for channels, EPG date
 * selection and replay. Any kind outside 0 through 8 falls to the FootballGame case. A wrong
 * pairing of kind and arguments fails with ClassCastException only when the view is clicked, not
 * at construction.
 */
package app.livetv.callbacks

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.text.InputType
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.epg.DateAdapter
import app.epg.DateViewHolder
import app.epg.ProgramAdapter
import session.AdultSession
import com.mm.droid.livetv.btvapk.data.FootballGame
import com.mm.droid.livetv.btvapk.data.Plano
import com.mm.droid.livetv.btvapk.data.XtreamStream
import com.mm.droid.livetv.btvapk.data.local.EpgEntity
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import com.mm.droid.livetv.btvapk.ui.PlayerActivity
import com.mm.droid.livetv.btvapk.ui.SplashActivity

// Shared click listener; kind selects which target/payload pair is handled
class ClickDispatcher(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val holder = target as TextViewHolder
                val adapter = payload as ListTabAdapter
                // The position is read at click time rather than captured at bind. NO_POSITION
                // means the holder is no longer bound, so the click is ignored.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // Clicking the tab that is already selected does nothing, so the listener
                    // never fires twice for the same item.
                    if (position != adapter.selectedPosition) {
                        val previous = adapter.selectedPosition
                        adapter.selectedPosition = position
                        // Only the old row is rebound. The clicked row is recolored directly
                        // below: white if it has focus, otherwise the selected color.
                        adapter.notifyItemChanged(previous)
                        if (holder.itemView.isFocused) {
                            holder.title.setTextColor(Color.WHITE)
                        } else {
                            holder.title.setTextColor(Color.parseColor("#00A2FF"))
                        }
                        // The cast assumes a kind 0 adapter, whose listener takes a String, and
                        // items[position] is that string.
                        @Suppress("UNCHECKED_CAST")
                        (adapter.listener as (Any?) -> Unit).invoke(adapter.items[position])
                    }
                }
            }

            1 -> {
                val dialog = target as Dialog
                val activity = payload as LiveActivity
                dialog.dismiss()
                // finishAffinity ends this activity and the ones below it in the task that share
                // its affinity.
                activity.finishAffinity()
            }

            2 -> {
                val key = target as String
                val activity = payload as LiveActivity
                val builder = activity.searchQuery
                // Keys are labels from an on-screen keyboard. Apagar removes the last character
                // and does nothing on an empty buffer, Espaço appends a space, and any other label
                // is appended as typed. For example, buffer ab plus key c gives abc, and Apagar
                // then gives ab.
                if (key == "Apagar") {
                    if (builder.isNotEmpty()) {
                        builder.deleteCharAt(builder.length - 1)
                    }
                } else if (key == "Espaço") {
                    builder.append(" ")
                } else {
                    builder.append(key)
                }
                // The shown text and the filter both read the buffer after the edit, so they stay
                // in step.
                activity.binding.menuPage.tvSearchQuery.setText(builder.toString())
                activity.filterSearch(builder.toString())
            }

            3 -> {
                // Passes the clicked plan to the adapter's callback, which must accept a Plano.
                val adapter = target as PlanAndGameAdapter
                @Suppress("UNCHECKED_CAST")
                (adapter.callback as (Plano) -> Unit)(payload as Plano)
            }

            4 -> {
                val activity = payload as PlayerActivity
                (target as AlertDialog).dismiss()
                activity.finish()
            }

            5 -> {
                val activity = payload as SplashActivity
                (target as AlertDialog).dismiss()
                // Login resumes only if neither login nor the screen transition has already begun.
                activity.updateRequired = false
                if (!activity.loginStarted && !activity.transitionDone) activity.checkSavedLogin()
            }

            6 -> {
                val channel = target as XtreamStream
                val adapter = payload as TvChannelsListAdapter
                val targetCatId = channel.categoryId.toString()
                // Channels in the adapter's locked category need the PIN unless
                // AdultSession.unlocked is already set.
                if (targetCatId == adapter.lockedCategoryId && !AdultSession.unlocked) {
                    val context = adapter.context
                    // A numeric password field is built. AdultPasswordDialogListener gets the
                    // input, the adapter and the channel for the Desbloquear button, while
                    // Cancelar only closes the dialog.
                    val input = EditText(context)
                    input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                    input.hint = "Introduza a senha de 4 dígitos"
                    input.setPadding(40, 20, 40, 20)
                    AlertDialog.Builder(context)
                        .setTitle("Conteúdo Bloqueado")
                        .setMessage("Por favor, introduza a senha de controlo parental para aceder a este canal.")
                        .setView(input)
                        .setPositiveButton("Desbloquear", AdultPasswordDialogListener(input, adapter, channel))
                        .setNegativeButton("Cancelar", null)
                        .show()
                } else {
                    // A null streamId is stored as -1. The full refresh rebinds every row, so both
                    // the old and the new playing rows update.
                    adapter.playingStreamId = channel.streamId ?: -1
                    adapter.notifyDataSetChanged()
                    adapter.onChannelClick(channel)
                }
            }

            7 -> {
                val holder = target as DateViewHolder
                val adapter = payload as DateAdapter
                // Reselecting the current date is ignored. Otherwise both the old and the new rows
                // are rebound so their look swaps before the callback runs.
                val position = holder.adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    val previous = adapter.selectedPosition
                    if (position != previous) {
                        adapter.selectedPosition = position
                        adapter.notifyItemChanged(previous)
                        adapter.notifyItemChanged(adapter.selectedPosition)
                        val dateStr = adapter.items[position]
                        adapter.onDateSelected(dateStr)
                    }
                }
            }

            8 -> {
                val adapter = target as ProgramAdapter
                // onReplayClick is nullable, so with no handler set the click does nothing.
                adapter.onReplayClick?.invoke(payload as EpgEntity)
            }

            else -> {
                // Covers every other kind and sends a FootballGame to the same callback slot that
                // kind 3 uses; the callback's result is discarded.
                val adapter = target as PlanAndGameAdapter
                @Suppress("UNCHECKED_CAST")
                (adapter.callback as (FootballGame) -> Any)(payload as FootballGame)
            }
        }
    }
}
