/*
 * Handles clicks for two unrelated cases, picking one by mode and casting the three untyped
 * constructor arguments to match it, so a wrong argument type throws ClassCastException. In one
 * case a tab adapter's selection moves to the clicked row; in the other a dialog closes and its
 * controller is told.
 */
package app.epg

import android.app.Activity
import android.app.Dialog
import android.view.View

import app.livetv.callbacks.ListTabAdapter

import com.mm.droid.livetv.btvapk.data.LeagueTab

import app.controllers.DialogController

// mode 0: league tab click; otherwise: dismiss dialog and notify its controller
class ActionClickListener(val source: Any, val secondary: Any, val argument: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (mode == 0) {
            val adapter = source as ListTabAdapter
            val holder = secondary as LeagueViewHolder
            val league = argument as LeagueTab
            val oldPos = adapter.selectedPosition
            adapter.selectedPosition = holder.adapterPosition
            // oldPos is read before it is overwritten, and both rows are redrawn so the old
            // highlight clears and the new one appears.
            adapter.notifyItemChanged(oldPos)
            adapter.notifyItemChanged(adapter.selectedPosition)
            @Suppress("UNCHECKED_CAST")
            (adapter.listener as (LeagueTab, Int) -> Unit).invoke(league, holder.adapterPosition)
        } else {
            val dialog = source as Dialog
            val controller = secondary as DialogController
            val activity = argument as Activity
            dialog.dismiss()
            controller.onDismissed(activity)
        }
    }
}
