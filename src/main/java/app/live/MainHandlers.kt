package app.live

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

/**
 * Builds asynchronous [Handler]s and holds the listener created for the main looper.
 */
object MainHandlers {
    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * This is built once, when the object is initialised. It stays null if building the handler
     * throws.
     */
    private val mainListener: DismissClickListener? =
        runCatching { DismissClickListener(mainHandler(Looper.getMainLooper())) }.getOrNull()

    /**
     * Creates an asynchronous [Handler] for [looper], falling back to a plain
     * one when the hidden constructor is not available.
     */
    @JvmStatic
    fun mainHandler(looper: Looper): Handler {
        // From API 28, createAsync is public.
        if (Build.VERSION.SDK_INT >= 28) {
            return Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        }
        // Before API 28 the async (Looper, Callback, boolean) constructor is hidden.
        return try {
            // The true flag makes messages asynchronous, so sync barriers do not hold them.
            Handler::class.java
                .getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.javaPrimitiveType)
                .newInstance(looper, null, true)
        } catch (e: NoSuchMethodException) {
            // Messages from this fallback handler are synchronous.
            Handler(looper)
        }
    }
}
