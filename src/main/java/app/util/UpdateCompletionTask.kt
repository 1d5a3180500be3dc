/*
 * Casts its untyped fields to the splash activity, the update dialog's binding and the
 * AlertDialog. It then posts a UiTask with kind 9 through that activity.
 */
package app.util

import android.app.AlertDialog
import com.mm.droid.livetv.btvapk.databinding.DialogUpdateBinding
import com.mm.droid.livetv.btvapk.ui.SplashActivity
import tasks.UiTask

// The OTA download's completion step; UpdateClickListener passes kind 1.
class UpdateCompletionTask(@JvmField val source: Any?, @JvmField val extra: Any?, @JvmField val target: Any?, @JvmField val kind: Int) : () -> Any {
    override fun invoke(): Any {
        // Each cast throws if its field holds another type.
        val binding = extra as DialogUpdateBinding
        val dialog = target as AlertDialog
        val splash = source as SplashActivity
        // Dialog work is posted through the activity so it runs on the UI thread,
        // whichever thread calls invoke.
        splash.runOnUiThread(UiTask(binding, dialog, splash, 9))
        // Unit is returned to meet the () -> Any signature.
        return Unit
    }
}
