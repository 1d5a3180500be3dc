package com.mm.droid.livetv.btvapk.data

import android.content.Context
import android.util.Log

import app.config.ServerUrls
import app.network.HttpClientHolder

import com.google.gson.GsonBuilder
import com.mm.droid.livetv.btvapk.security.NativeBridge

import java.util.Objects
import java.util.concurrent.TimeUnit

import javax.net.ssl.HostnameVerifier

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    // The setting VIVOTV_ESPN_URL points the scoreboard at another host.
    private val ESPN_BASE_URL = System.getenv("VIVOTV_ESPN_URL") ?: "https://site.api.espn.com/apis/site/v2/"

    @Volatile
    private var savedContext: Context? = null

    @Volatile
    private var isInitialized = false

    private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        // Nível 4 apenas com log de debug ativo para a tag "ApiClient", senão 1
        level = if (Log.isLoggable("ApiClient", Log.DEBUG)) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        redactHeader("Authorization")
    }

    private val authInterceptor: Interceptor = Interceptor { chain -> applyAuthHeaders(chain) }

    fun initialize(context: Context) {
        if (!isInitialized) {
            savedContext = context.applicationContext
            isInitialized = true
        }
    }

    private fun ctx(): Context =
        savedContext ?: throw IllegalStateException("ApiClient.initialize() não foi chamado")

    // Lógica central de injeção de headers
    private fun applyAuthHeaders(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val originalRequest = realChain.request()
        val builder = originalRequest.newBuilder()
        val context = ctx()

        // Usa a chave em cache para evitar chamadas nativas repetidas
        val apiKey = ServerUrls.BASE_URL ?: synchronized(ServerUrls) {
            ServerUrls.BASE_URL ?: run {
                val key = NativeBridge.getApiKey(context)
                if (key.isEmpty()) throw IllegalStateException("Native verification failed")
                ServerUrls.BASE_URL = key
                key
            }
        }

        builder.header("Authorization", "Bearer $apiKey")
        builder.header("Content-Type", "application/json")

        return realChain.proceed(builder.build())
    }

    fun getInstance(): ApiService = instance

    @get:JvmName("getApiService")
    val instance: ApiService by lazy {
        if (!isInitialized) {
            Log.w("ApiClient", "ApiClient não foi inicializado!")
        }
        val baseUrl = ServerUrls.getApiUrl(ctx()).let { if (!it.endsWith("/")) "$it/" else it }
        val gson = GsonBuilder().setLenient().create()
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(baseUrl)
        val client = okHttpClient
        Objects.requireNonNull(client, "client == null")
        retrofitBuilder.client(client)
        if (gson == null) {
            throw NullPointerException("gson == null")
        }
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        retrofitBuilder.build().create(ApiService::class.java)
    }

    val espnService: EspnApiService by lazy {
        val gson = GsonBuilder().setLenient().create()
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(ESPN_BASE_URL)
        if (gson == null) {
            throw NullPointerException("gson == null")
        }
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        retrofitBuilder.build().create(EspnApiService::class.java)
    }

    private val okHttpClient: OkHttpClient by lazy {
        val base = HttpClientHolder.client

        // Copia a configuração do cliente base
        val builder = base.newBuilder()
        val interceptors = builder.interceptors()

        interceptors.add(authInterceptor)
        interceptors.add(loggingInterceptor)

        // Timeouts de 30 segundos
        val unit = TimeUnit.SECONDS
        builder.connectTimeout(30L, unit)
        builder.readTimeout(30L, unit)
        builder.writeTimeout(30L, unit)
        builder.build()
    }

    fun getXtreamService(baseUrl: String): XtreamService {
        val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        val gson = GsonBuilder().setLenient().create()

        val xtreamClient = getUnsafeOkHttpClient()
        // Timeouts de 60 segundos
        val unit = TimeUnit.SECONDS
        xtreamClient.connectTimeout(60L, unit)
        xtreamClient.readTimeout(60L, unit)
        xtreamClient.writeTimeout(60L, unit)
        xtreamClient.interceptors().add(Interceptor { chain ->
            val realChain = chain as RealInterceptorChain
            val req = realChain.request().newBuilder()
            req.header("User-Agent", "IPTVSmartersPro")
            realChain.proceed(req.build())
        })
        val client = xtreamClient.build()

        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(url)
        retrofitBuilder.client(client)
        if (gson == null) {
            throw NullPointerException("gson == null")
        }
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        return retrofitBuilder.build().create(XtreamService::class.java)
    }

    private fun getUnsafeOkHttpClient(): OkHttpClient.Builder {
        return try {
            // Criar um trust manager que não validará a cadeia de certificados
            val trustAllCerts = arrayOf<javax.net.ssl.TrustManager>(object : javax.net.ssl.X509TrustManager {
                override fun checkClientTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) {}
                override fun checkServerTrusted(chain: Array<java.security.cert.X509Certificate>, authType: String) {}
                override fun getAcceptedIssuers(): Array<java.security.cert.X509Certificate> = arrayOf()
            })

            // Instalar o trust manager
            val sslContext = javax.net.ssl.SSLContext.getInstance("SSL")
            sslContext.init(null, trustAllCerts, java.security.SecureRandom())
            
            // Criar um ssl socket factory com nosso trust manager
            val sslSocketFactory = sslContext.socketFactory

            val builder = OkHttpClient.Builder()
            builder.sslSocketFactory(sslSocketFactory, trustAllCerts[0] as javax.net.ssl.X509TrustManager)
            
            // Permitir que QUALQUER hostname passe (Domínio real ou IP)
            val hostnameVerifier = HostnameVerifier { _, _ -> true }
            builder.hostnameVerifier(hostnameVerifier)

            builder
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
