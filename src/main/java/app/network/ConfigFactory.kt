package app.network

import com.mm.droid.livetv.btvapk.security.StringObfuscator

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

import java.util.concurrent.TimeUnit

/**
 * Produz, conforme o tipo, o certificate pinner (0), o cliente HTTP (1)
 * ou o padrão decodificado (demais valores).
 */
class ConfigFactory(private val kind: Int) : () -> Any {
    companion object {
        @JvmField
        val certificatePinnerFactory = ConfigFactory(0)

        @JvmField
        val clientFactory = ConfigFactory(1)

        @JvmField
        val decoderFactory = ConfigFactory(2)
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // The host pattern and pins were hidden in the build and are blank here; OkHttp
                // refuses a blank pin, so none is added.
                CertificatePinner.Builder()
                    .build()
            }
            1 -> {
                OkHttpClient.Builder()
                    .certificatePinner(HttpClientHolder.certificatePinner.value)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build()
            }
            else -> StringObfuscator.decode(intArrayOf())
        }
    }
}
