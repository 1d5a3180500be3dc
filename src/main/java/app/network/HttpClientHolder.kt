/*
 * Keeps three values made by ConfigFactory. Each is built on first access under Kotlin's
 * synchronized lazy and reused after that. Java sees the first two as static Lazy fields.
 */
package app.network

import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

/** The base HTTP client and its parts, each made once by ConfigFactory on first use. */
object HttpClientHolder {
    @JvmField
    val pattern: Lazy<String> = lazy { ConfigFactory.decoderFactory() as String }

    @JvmField
    val certificatePinner: Lazy<CertificatePinner> = lazy { ConfigFactory.certificatePinnerFactory() as CertificatePinner }

    val client: OkHttpClient by lazy { ConfigFactory.clientFactory() as OkHttpClient }
}
