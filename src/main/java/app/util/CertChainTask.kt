package app.util

import android.app.AlertDialog
import callback.SuccessCallback
import com.mm.droid.livetv.btvapk.databinding.DialogUpdateBinding
import com.mm.droid.livetv.btvapk.ui.SplashActivity
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import tasks.UiTask

// Deferred actions; kind selects which one invoke() runs.
class CertChainTask(@JvmField val source: Any?, @JvmField val extra: Any?, @JvmField val target: Any?, @JvmField val kind: Int) : SuccessCallback {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Cleans the peer certificate chain for the address host.
                val cleaner = (source as okhttp3.f_2).b!!
                val peerCertificates = (extra as okhttp3.o_2).a()
                return cleaner.clean((target as okhttp3.a_2).i.d, peerCertificates)
            }
            1 -> {
                val binding = extra as DialogUpdateBinding
                val dialog = target as AlertDialog
                val splash = source as SplashActivity
                // Dialog work is posted through the activity so it runs on the UI thread,
                // whichever thread calls invoke.
                splash.runOnUiThread(UiTask(binding, dialog, splash, 9))
                return Unit
            }
            else -> {
                // Cleans the chain when a cleaner is set, then narrows it to X.509 certificates.
                val cb = (source as okhttp3.f_2).b
                var certs = extra as List<Certificate>
                if (cb != null) {
                    // The original list goes to the cleaner; with no cleaner it is returned
                    // unchanged apart from the cast.
                    certs = cb.clean(target as String, extra)
                }
                // Any certificate that is not X.509 makes this cast throw ClassCastException.
                return certs.map { it as X509Certificate }
            }
        }
    }
}
