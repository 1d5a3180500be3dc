/*
 * Runs one deferred splash step, chosen by type, against SplashActivity's state. The login steps
 * read the activity's loginStarted, transitionDone and updateRequired flags before calling
 * checkSavedLogin. A runnable posted earlier therefore does nothing once login or a screen change
 * has begun. Types 7 and above set loginStarted before leaving, which turns any such runnable
 * still queued into a no-op.
 */
package app.livetv.callbacks

import android.app.AlertDialog
import android.content.Intent
import android.widget.Toast
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import com.mm.droid.livetv.btvapk.ui.SplashActivity

/**
 * Runnable used inside SplashActivity.
 *
 * type 0        → show offline AlertDialog
 * types 1, 5, 6 → checkSavedLogin() unless loginStarted or transitionDone
 * type 2        → "Seu acesso expirou..." toast
 * type 3        → checkSavedLogin() unless loginStarted, updateRequired or transitionDone
 * type 4        → sessionManager.clearSession() + goToLogin()
 * type 7, other → loginStarted = true; startActivity(LiveActivity); finish()
 */
class SplashActionRunnable(
    private val activity: SplashActivity,
    private val type: Int
) : Runnable {

    override fun run() {
        when (type) {

            0 -> {
                // offline dialog
                val builder = AlertDialog.Builder(
                    activity,
                    android.R.style.Theme_DeviceDefault_Dialog_Alert
                )
                builder.setTitle("Sem Conexão")
                builder.setMessage(
                    "Não foi possível conectar ao servidor.\n" +
                    "Verifique sua conexão com a internet e tente novamente."
                )
                // The dialog cannot be dismissed with back or an outside tap, so the user has to
                // pick retry or exit.
                builder.setCancelable(false)
                // The listener types map to the buttons: 0 retries the config request, 1 closes
                // the app.
                builder.setPositiveButton("Tentar Novamente", SplashDialogClickListener(activity, 0))
                builder.setNegativeButton("Sair do App", SplashDialogClickListener(activity, 1))
                builder.create().show()
            }

            1 -> {
                if (!activity.loginStarted && !activity.transitionDone) {
                    activity.checkSavedLogin()
                }
            }

            2 -> {
                // "Seu acesso expirou..."
                Toast.makeText(
                    activity,
                    "Seu acesso expirou. Renove para continuar!",
                    Toast.LENGTH_LONG
                ).show()
            }

            3 -> {
                // Unlike types 1, 5 and 6, this step also stays idle while an update is required,
                // so no login check starts ahead of a pending update.
                if (!activity.loginStarted && !activity.updateRequired && !activity.transitionDone) {
                    activity.checkSavedLogin()
                }
            }

            4 -> {
                // clear session + go to login
                activity.sessionManager.clearSession()
                activity.goToLogin()
            }

            5 -> {
                if (!activity.loginStarted && !activity.transitionDone) {
                    activity.checkSavedLogin()
                }
            }

            6 -> {
                if (!activity.loginStarted && !activity.transitionDone) {
                    activity.checkSavedLogin()
                }
            }

            7 -> {
                // go to LiveActivity
                activity.loginStarted = true
                activity.startActivity(Intent(activity, LiveActivity::class.java))
                // Finishing removes the splash from the back stack, so back from LiveActivity does
                // not return here.
                activity.finish()
            }
            else -> {
                // go to LiveActivity
                activity.loginStarted = true
                activity.startActivity(Intent(activity, LiveActivity::class.java))
                activity.finish()
            }
        }
    }
}
