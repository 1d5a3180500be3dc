/*
 * Loads splash data. Channels are synced on the IO dispatcher and awaited, and EPG sync is started
 * afterwards. Then SplashActionRunnable type 7 is posted to the main thread after 300 ms. Any
 * exception raised inside the try, including from syncChannels, switches to the error path, which
 * posts type 8 after 2000 ms instead.
 */
package app.livetv.callbacks

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.mm.droid.livetv.btvapk.ui.SplashActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashLoadTask(private val activity: SplashActivity, private val primary: Ref.ObjectRef<Any?>, private val secondary: Ref.ObjectRef<Any?>) {
    suspend fun run() {
        try {
            withContext(Dispatchers.IO) { activity.syncChannels(primary, secondary) }

            // Runs in its own IO scope without being awaited
            CoroutineScope(Dispatchers.IO).launch { activity.syncEpg() }

            activity.setStatus("Iniciando...")
            Handler(Looper.getMainLooper())
                .postDelayed(SplashActionRunnable(activity, 7), 300L)
        } catch (e: Exception) {
            activity.setStatus("Erro ao carregar dados")
            Toast.makeText(activity, "Erro ao carregar dados", Toast.LENGTH_SHORT).show()
            Handler(Looper.getMainLooper())
                .postDelayed(SplashActionRunnable(activity, 8), 2000L)
        }
    }
}
