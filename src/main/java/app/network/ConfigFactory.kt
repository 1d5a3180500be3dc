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
        val patternsFactory = ConfigFactory(0)

        @JvmField
        val clientFactory = ConfigFactory(1)

        @JvmField
        val decoderFactory = ConfigFactory(2)
    }

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                CertificatePinner.Builder()
                    .add(ConfigDefaults.pattern.value, "")
                    .add(ConfigDefaults.pattern.value, "")
                    .build()
            }
            1 -> {
                OkHttpClient.Builder()
                    .certificatePinner(ConfigDefaults.certificatePinner.value)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build()
            }
            else -> StringObfuscator.decode(intArrayOf())
        }
    }
}
