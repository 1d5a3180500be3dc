/*
 * Enforces the live screen's account checks. isOnline asks the system ConnectivityManager. show
 * opens a dialog that cannot be cancelled and hands its OK button to ActionClickListener, together
 * with this controller and the activity. onDismissed then clears the stored session and replaces
 * the whole task with LoginActivity.
 */
package app.controllers

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import androidx.appcompat.app.AlertDialog
import app.delegates.MixedDelegate
import app.epg.ActionClickListener
import com.mm.droid.livetv.btvapk.ui.LoginActivity

/**
 * The live screen's account checks: whether the device is online, and the blocked or expired
 * account dialog, whose button ends the session and leads to login. [kind] names the caller; the
 * live screen passes 10.
 */
class DialogController(val context: Context, val kind: Int) {

    @Suppress("DEPRECATION")
    fun isOnline(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, activeNetworkInfo is null, and the comparison with true gives
        // false.
        return cm.activeNetworkInfo?.isConnected == true
    }

    /** The blocked dialog; message is the server's reason, if it gave one. */
    fun show(activity: Activity, message: String?) {
        // Showing a dialog from a finishing or destroyed activity can fail with a window error, so
        // the request is dropped.
        if (activity.isFinishing || activity.isDestroyed) return
        // A null or empty message gives the generic text. A message such as "Expired" is placed in
        // parentheses inside the second text.
        val dialog = AlertDialog.Builder(activity)
            .setTitle("ACESSO BLOQUEADO")
            .setMessage(
                if (message.isNullOrEmpty()) "Sua assinatura expirou ou foi bloqueada. Renove para continuar."
                else "Sua assinatura não está ativa ($message). Renove para continuar."
            )
            .setCancelable(false)
            .setPositiveButton("OK", null as DialogInterface.OnClickListener?)
            .show()
        // The listener goes on the button itself, which can only be fetched once show has run.
        // This replaces the dialog's own click handling, so the dialog does not close before
        // ActionClickListener runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(ActionClickListener(dialog, this, activity, 1))
    }

    /** After the blocked dialog: the session is cleared and the user goes to login. */
    fun onDismissed(activity: Activity) {
        MixedDelegate(activity).clearSession()
        // NEW_TASK with CLEAR_TASK removes every activity of the current task, so Back cannot
        // return to the live screen.
        activity.startActivity(Intent(activity, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }
}
