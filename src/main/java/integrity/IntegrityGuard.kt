package integrity

import android.content.Context
import android.util.Log
import com.mm.droid.livetv.btvapk.VivoTvApp

/**
 * The state of SplashActivity's integrity checks. A failed check closes the app.
 */
object IntegrityGuard {
    @Volatile var appContext: Context? = null
    @Volatile var nativeToken: Long = 0L
    @Volatile var verifyCode: Int = 0
    @Volatile var verified: Boolean = false

    /** Records the failed check's code and closes the app through [VivoTvApp.killCleanly]. */
    fun reportViolation(code: Int) {
        verified = false
        Log.w("IntegrityGuard", "Verificação de integridade falhou: $code")
        VivoTvApp.killCleanly(code)
    }
}
