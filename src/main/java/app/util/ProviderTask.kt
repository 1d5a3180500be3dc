package app.util

import android.database.sqlite.SQLiteOpenHelper
import androidx.lifecycle.K_2
import androidx.lifecycle.L
import androidx.lifecycle.M_2
import androidx.lifecycle.P_2
import androidx.lifecycle.S_2
import callback.SuccessCallback
import database.DatabaseOpenHelper
import database.DatabaseRef
import database.DatabaseSpec
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import app.viewmodel.CreationExtras
import app.viewmodel.CreationExtrasDefaults
import app.viewmodel.MutableCreationExtras
import viewmodel.ViewModelInitializer
import app.viewmodel.ViewModelInitializerFactory

// Deferred value providers; kind selects what invoke() produces from owner.
class ProviderTask(@JvmField val kind: Int, @JvmField val owner: Any?) : SuccessCallback {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // X.509 view of the session's peer certificates.
                return (owner as TlsSession).handshake!!.a().map { it as X509Certificate }
            }
            1 -> {
                // Returns the owner's saved-state view model, creating and storing it when missing.
                val storeOwner = owner as S_2
                val initializers = arrayListOf(ViewModelInitializer(K_2::class.java))
                val factory = ViewModelInitializerFactory(*initializers.toTypedArray())
                val store = storeOwner.d()
                // Extras come from the owner only when it is an h_2; otherwise creation starts
                // from the empty defaults.
                val defaultExtras: CreationExtras = if (storeOwner is androidx.lifecycle.h_2) {
                    storeOwner.c()
                } else {
                    CreationExtrasDefaults.EMPTY
                }
                val key = "androidx.lifecycle.internal.SavedStateHandlesVM"
                val viewModels = store.a
                var viewModel = viewModels[key] as L?
                if (!K_2::class.java.isInstance(viewModel)) {
                    val extras = MutableCreationExtras(defaultExtras)
                    // Read only to load the class that holds the key.
                    P_2.a
                    extras.map[M_2.b] = key
                    // A value under the key that is not a K_2 is replaced, and the displaced entry
                    // has a() called on it.
                    viewModel = try {
                        factory.create(K_2::class.java, extras)
                    } catch (e: AbstractMethodError) {
                        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
                    }
                    (viewModels.put(key, viewModel) as L?)?.a()
                }
                return viewModel as K_2
            }
            2 -> {
                owner as androidx.room.M_2
                return androidx.room.M_2.`_access$createNewStatement`(owner)
            }
            3 -> {
                // Passes owner through; a null owner returns null.
                return owner as List<*>?
            }
            // Only SSLPeerUnverifiedException is absorbed; any other failure from the callback
            // propagates.
            4 -> {
                // Falls back to an empty list when the peer is unverified.
                return try { (owner as SuccessCallback).invoke() as List<*>? } catch (e: SSLPeerUnverifiedException) { emptyList<Any?>() }
            }
            5 -> {
                // Builds the open helper from the stored database settings.
                val spec = owner as DatabaseSpec
                val ref = DatabaseRef()
                ref.database = null
                val helper: SQLiteOpenHelper = DatabaseOpenHelper(spec.context, spec.name, ref, spec.callback)
                // Set on the new helper before it is returned, so callers get it with the chosen
                // logging mode.
                helper.setWriteAheadLoggingEnabled(spec.writeAheadLogging)
                return helper
            }
            else -> {
                // Unknown kinds return owner unchanged.
                return owner
            }
        }
    }
}
