package com.mm.droid.livetv.btvapk.data

import N.d

import android.content.Context
import android.util.Log

import app.config.ServerUrls
import network.HttpClientHolder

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

object ApiClient {

    // The setting VIVOTV_ESPN_URL points the scoreboard at another host.
    private val ESPN_BASE_URL = System.getenv("VIVOTV_ESPN_URL") ?: "https://site.api.espn.com/apis/site/v2/"

    @Volatile
    private var savedContext: Context? = null

    @Volatile
    private var isInitialized = false

    private val loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        // Nível 4 apenas com log de debug ativo para a tag "ApiClient", senão 1
        c = if (Log.isLoggable("ApiClient", Log.DEBUG)) 4 else 1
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
        val originalRequest = realChain.e
        val builder = originalRequest.f()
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

        builder.f("Authorization", "Bearer $apiKey")
        builder.f("Content-Type", "application/json")

        return realChain.b(builder.c())
    }

    val instance: ApiService by lazy {
        if (!isInitialized) {
            Log.w("ApiClient", "ApiClient não foi inicializado!")
        }
        val baseUrl = ServerUrls.getApiUrl(ctx()).let { if (!it.endsWith("/")) "$it/" else it }
        val gson = GsonBuilder().setLenient().create()
        val retrofitBuilder = d(1)
        retrofitBuilder.a(baseUrl)
        val client = okHttpClient
        Objects.requireNonNull(client, "client == null")
        retrofitBuilder.f = client
        if (gson == null) {
            throw NullPointerException("gson == null")
        }
        (retrofitBuilder.h as ArrayList<Any?>).add(T2.a_2(gson))
        retrofitBuilder.b().b(ApiService::class.java)
    }

    val espnService: EspnApiService by lazy {
        val gson = GsonBuilder().setLenient().create()
        val retrofitBuilder = d(1)
        retrofitBuilder.a(ESPN_BASE_URL)
        if (gson == null) {
            throw NullPointerException("gson == null")
        }
        (retrofitBuilder.h as ArrayList<Any?>).add(T2.a_2(gson))
        retrofitBuilder.b().b(EspnApiService::class.java)
    }

    private val okHttpClient: OkHttpClient by lazy {
        val base = HttpClientHolder.client

        // Copia a configuração do cliente base
        val builder = OkHttpClient.Builder()
        builder.a = base.d
        builder.b = base.e
        val interceptors = builder.c
        interceptors.addAll(base.f)
        builder.d.addAll(base.g)
        builder.e = base.h
        builder.f = base.i
        builder.g = base.j
        builder.h = base.k
        builder.i = base.l
        builder.j = base.m
        builder.k = base.n
        builder.l = base.o
        builder.m = base.p
        builder.n = base.q
        builder.o = base.r
        builder.p = base.s
        builder.q = base.t
        builder.r = base.u
        builder.s = base.v
        builder.t = base.w
        builder.u = base.x
        builder.v = base.y
        builder.w = base.z
        builder.x = base.A
        builder.y = base.B
        builder.z = base.C
        builder.A = base.D
        builder.B = base.E
        builder.C = base.F

        interceptors.add(authInterceptor)
        interceptors.add(loggingInterceptor)

        // Timeouts de 30 segundos
        val unit = TimeUnit.SECONDS
        builder.x = G2.b_2.b(30L, unit)
        builder.y = G2.b_2.b(30L, unit)
        builder.z = G2.b_2.b(30L, unit)
        OkHttpClient(builder)
    }

    fun getXtreamService(baseUrl: String): XtreamService {
        val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        val gson = GsonBuilder().setLenient().create()

        val xtreamClient = getUnsafeOkHttpClient()
        // Timeouts de 60 segundos
        val unit = TimeUnit.SECONDS
        xtreamClient.x = G2.b_2.b(60L, unit)
        xtreamClient.y = G2.b_2.b(60L, unit)
        xtreamClient.z = G2.b_2.b(60L, unit)
        xtreamClient.c.add(Interceptor { chain ->
            val realChain = chain as RealInterceptorChain
            val req = realChain.e.f()
            req.f("User-Agent", "IPTVSmartersPro")
            realChain.b(req.c())
        })
        val client = OkHttpClient(xtreamClient)

        val retrofitBuilder = d(1)
        retrofitBuilder.a(url)
        retrofitBuilder.f = client
        if (gson == null) {
            throw NullPointerException("gson == null")
        }
        (retrofitBuilder.h as ArrayList<Any?>).add(T2.a_2(gson))
        return retrofitBuilder.b().b(XtreamService::class.java)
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
            if (hostnameVerifier != builder.t) {
                builder.C = null
            }
            builder.t = hostnameVerifier

            builder
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
