package app.config

import android.content.Context
import com.mm.droid.livetv.btvapk.security.NativeBridge

/**
 * Resolves the API base URL through [NativeBridge] and caches it, together with the
 * logo URL derived from it. The native side returns an empty string when its checks fail.
 */
object ServerUrls {
    @Volatile private var apiUrl: String? = null
    @Volatile private var logoUrl: String? = null

    /** The API key from [NativeBridge], cached by ApiClient's auth interceptor. */
    @Volatile var apiKey: String? = null

    /**
     * The first check skips the lock once a URL is cached.
     */
    fun getApiUrl(context: Context): String {
        apiUrl?.let { return it }
        synchronized(this) {
            // Checked again under the lock so concurrent first callers reach the native side only
            // once.
            apiUrl?.let { return it }
            val url = NativeBridge.getApiUrl(context)
            // An empty result is not cached, so a later call asks the native side again.
            if (url.isEmpty()) {
                throw IllegalStateException("Native verification failed")
            }
            apiUrl = url
            return url
        }
    }

    fun getLogoUrl(context: Context): String {
        logoUrl?.let { return it }
        synchronized(this) {
            logoUrl?.let { return it }
            val base = getApiUrl(context)
            val result = base.trimEnd('/').removeSuffix("/backend") + "/logos/"
            logoUrl = result
            return result
        }
    }
}
