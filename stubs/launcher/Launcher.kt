// Stand-in for the Android host: launches the app the way a TV's launcher does, under Robolectric,
// and prints which screen is on top and what it shows. It does nothing else. Run by stubs/start.sh.
package stubs.launcher

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class Launcher {
    @Test
    fun launch() {
        val app = RuntimeEnvironment.getApplication()
        println("Application: ${app.javaClass.name}")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        // Only main-thread tasks already due run here, unlike a real device where time keeps
        // passing, so delayed or background work is not yet shown.
        ShadowLooper.idleMainLooper()
        println("On top: ${screen.simpleName}${if (activity.isFinishing) " (closing)" else ""}")
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        activity.findViewById<ViewGroup>(android.R.id.content)?.let { collect(it) }
        println("It shows: " + if (texts.isEmpty()) "nothing" else texts.joinToString(" | "))
    }
}
