/*
 * Builds the Retrofit services the app uses for its own backend, for a sports scoreboard and for
 * Xtream servers whose URL arrives at runtime. initialize must run before the backend service is
 * used, because both its base URL and its API key are resolved with the stored application
 * context. The backend service and its OkHttpClient are built lazily once and then shared. Every
 * getXtreamService call builds a new client and a new service.
 */
package com.mm.droid.livetv.btvapk.data

import android.content.Context
import android.util.Log

import app.config.ServerUrls
import app.network.HttpClientHolder

import com.google.gson.GsonBuilder
import com.mm.droid.livetv.btvapk.security.NativeBridge

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    // The setting VIVOTV_ESPN_URL points the scoreboard at another host.
    private val ESPN_BASE_URL = System.getenv("VIVOTV_ESPN_URL") ?: "https://site.api.espn.com/apis/site/v2/"

    /**
     * The field is volatile so the context stored by initialize is visible to the OkHttp threads
     * that run the auth interceptor.
     */
    @Volatile
    private var savedContext: Context? = null

    @Volatile
    private var isInitialized = false

    private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        // BODY apenas com log de debug ativo para a tag "ApiClient", senão NONE
        level = if (Log.isLoggable("ApiClient", Log.DEBUG)) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        redactHeader("Authorization")
    }

    private val authInterceptor: Interceptor = Interceptor { chain -> applyAuthHeaders(chain) }

    /**
     * Only the first call takes effect. Keeping the application context rather than the caller's
     * means this singleton does not hold an Activity alive.
     */
    fun initialize(context: Context) {
        if (!isInitialized) {
            savedContext = context.applicationContext
            isInitialized = true
        }
    }

    /**
     * Fails fast on any request or service build made before initialize.
     */
    private fun ctx(): Context =
        savedContext ?: throw IllegalStateException("ApiClient.initialize() não foi chamado")

    // Lógica central de injeção de headers
    private fun applyAuthHeaders(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
        val context = ctx()

        // Usa a chave em cache para evitar chamadas nativas repetidas
        val apiKey = ServerUrls.apiKey ?: synchronized(ServerUrls) {
            ServerUrls.apiKey ?: run {
                val key = NativeBridge.getApiKey(context)
                if (key.isEmpty()) throw IllegalStateException("Native verification failed")
                ServerUrls.apiKey = key
                key
            }
        }

        // header() replaces any Authorization or Content-Type already present. Content-Type is
        // added even to GET requests.
        builder.header("Authorization", "Bearer $apiKey")
        builder.header("Content-Type", "application/json")

        return chain.proceed(builder.build())
    }

    fun getInstance(): ApiService = instance

    /**
     * Java callers see this property as getApiService(), and getInstance() returns the same
     * object.
     */
    @get:JvmName("getApiService")
    val instance: ApiService by lazy {
        // Without initialize, the warning is logged and ctx() then throws. A Kotlin lazy that
        // throws is not cached, so the next access retries.
        if (!isInitialized) {
            Log.w("ApiClient", "ApiClient não foi inicializado!")
        }
        val baseUrl = ServerUrls.getApiUrl(ctx()).let { if (!it.endsWith("/")) "$it/" else it }
        val gson = GsonBuilder().setLenient().create()
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(baseUrl)
        retrofitBuilder.client(okHttpClient)
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        retrofitBuilder.build().create(ApiService::class.java)
    }

    /**
     * No client is set, so Retrofit makes its own default OkHttpClient, with no auth header,
     * logging or timeouts from this object.
     */
    val espnService: EspnApiService by lazy {
        val gson = GsonBuilder().setLenient().create()
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(ESPN_BASE_URL)
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        retrofitBuilder.build().create(EspnApiService::class.java)
    }

    /**
     * newBuilder copies the shared client's settings and interceptors. Auth is added before
     * logging, so the logger sees the final headers, with Authorization redacted.
     */
    private val okHttpClient: OkHttpClient by lazy {
        val base = HttpClientHolder.client

        // Copia a configuração do cliente base
        val builder = base.newBuilder()
        val interceptors = builder.interceptors()

        interceptors.add(authInterceptor)
        interceptors.add(loggingInterceptor)

        // Timeouts de 30 segundos
        val unit = TimeUnit.SECONDS
        // These values replace whatever timeouts the base client had.
        builder.connectTimeout(30L, unit)
        builder.readTimeout(30L, unit)
        builder.writeTimeout(30L, unit)
        builder.build()
    }

    /**
     * The slash is appended for the same Retrofit base URL rule. This client starts from an empty
     * builder, so it carries none of the backend's interceptors or the API key.
     */
    fun getXtreamService(baseUrl: String): XtreamService {
        val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        val gson = GsonBuilder().setLenient().create()

        val xtreamClient = getSecureOkHttpClient()
        // Timeouts de 60 segundos
        val unit = TimeUnit.SECONDS
        xtreamClient.connectTimeout(60L, unit)
        xtreamClient.readTimeout(60L, unit)
        xtreamClient.writeTimeout(60L, unit)
        // Every request to the Xtream server carries this fixed User-Agent, replacing any other.
        xtreamClient.interceptors().add(Interceptor { chain ->
            val req = chain.request().newBuilder()
            req.header("User-Agent", "IPTVSmartersPro")
            chain.proceed(req.build())
        })
        val client = xtreamClient.build()

        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(url)
        retrofitBuilder.client(client)
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        return retrofitBuilder.build().create(XtreamService::class.java)
    }

    private fun getSecureOkHttpClient(): OkHttpClient.Builder {
        return try {
            // O trust manager padrão do sistema valida a cadeia de certificados
            val trustFactory = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm())
            // Passing a null KeyStore loads the platform's default trusted certificates.
            // trustManagers[0] is then cast as the X509 manager OkHttp requires.
            trustFactory.init(null as java.security.KeyStore?)
            val trustManagers = trustFactory.trustManagers

            // Instalar o trust manager
            val sslContext = javax.net.ssl.SSLContext.getInstance("SSL")
            sslContext.init(null, trustManagers, java.security.SecureRandom())
            
            // Criar um ssl socket factory com esse trust manager
            val sslSocketFactory = sslContext.socketFactory

            val builder = OkHttpClient.Builder()
            builder.sslSocketFactory(sslSocketFactory, trustManagers[0] as javax.net.ssl.X509TrustManager)

            // O hostname é verificado pelo verificador padrão do OkHttp
            builder
        } catch (e: Exception) {
            // Any setup exception is rethrown unchecked, so getXtreamService fails instead of
            // returning a half-built client.
            throw RuntimeException(e)
        }
    }
}
