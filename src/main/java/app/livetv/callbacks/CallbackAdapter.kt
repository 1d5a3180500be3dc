/*
 * Routes the result of a Retrofit call to one of three screens, chosen by the integer kind given
 * at construction and cast from the untyped owner. Kind 7 fills LiveActivity's banner carousel and
 * QR image from an AppConfigResponse. Kind 8 saves branding values from the same response type for
 * LoginActivity, or reports connection failures. Any other kind handles a TesteGratisResponse for
 * SplashTestActivity. Kind and owner must agree, or the cast throws a ClassCastException.
 */
package app.livetv.callbacks

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mm.droid.livetv.btvapk.R
import com.mm.droid.livetv.btvapk.data.AppConfigResponse
import com.mm.droid.livetv.btvapk.data.TesteGratisResponse
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import com.mm.droid.livetv.btvapk.ui.LoginActivity
import com.mm.droid.livetv.btvapk.ui.SplashActivity
import com.mm.droid.livetv.btvapk.ui.SplashTestActivity
import java.net.ConnectException
import java.net.UnknownHostException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * T exists only to satisfy Retrofit's signature; each branch casts the body to the concrete type
 * its kind expects.
 */
class CallbackAdapter<T> : Callback<T> {
    // --- CAMPOS ---
    @JvmField
    val kind: Int
    @JvmField
    val owner: Any?

    // --- CONSTRUTORES ---
    constructor(kind: Int, owner: Any?) {
        this.kind = kind
        this.owner = owner
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        when (kind) {
            7 -> {
                val activity = owner as LiveActivity
                // Returns early when the activity has been destroyed or is finishing, so no banner
                // is bound to a screen that is going away.
                if (activity.destroyed || activity.isFinishing) return

                // Fallback banners keep the carousel from staying empty when the config request
                // fails; onResponse uses the same two URLs when the config has none.
                val defaultBanners = listOf(
                    "https://image.tmdb.org/t/p/w500/1E5baAaEse26fej7uHcjOgEE2t2.jpg",
                    "https://image.tmdb.org/t/p/w500/8Vt6mWEReuy4Of61Lnj5Xj704m8.jpg"
                )

                activity.setupBanner(defaultBanners)
            }
            8 -> {
                Log.e("LOGIN_CONFIG", "Falha na conexão: ${t.message}", t)
                // Only DNS and connect failures are shown to the user; other errors, such as
                // timeouts, are only logged.
                if (t is UnknownHostException || t is ConnectException) {
                    LoginActivity.showConnectionError(owner as LoginActivity)
                }
            }
            else -> {
                // Case default group (SplashTestActivity)
                val activity = owner as SplashTestActivity
                // Undoes the in-progress state (hides progress, re-enables both controls, clears
                // testRequested) so the user can request a test again.
                activity.binding.progressTest.visibility = View.GONE
                activity.binding.btnAproveiteAgora.isEnabled = true
                activity.binding.tvJaTenhoConta.isEnabled = true
                activity.testRequested = false
                Toast.makeText(activity, "Erro de comunicação com o servidor.", Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        when (kind) {
            7 -> {
                val activity = owner as LiveActivity
                // An error status returns without setting any banner, unlike onFailure, which
                // falls back to the defaults.
                if (activity.destroyed || activity.isFinishing || !response.isSuccessful) return

                val data = response.body() as AppConfigResponse?
                val config = data?.config

                val banners = config?.banners
                // A null or empty banner list takes the default list instead.
                if (banners != null && !banners.isEmpty()) {
                    activity.setupBanner(banners)
                } else {
                    activity.setupBanner(
                        listOf(
                            "https://image.tmdb.org/t/p/w500/1E5baAaEse26fej7uHcjOgEE2t2.jpg",
                            "https://image.tmdb.org/t/p/w500/8Vt6mWEReuy4Of61Lnj5Xj704m8.jpg"
                        )
                    )
                }

                val qrCodeUrl = config?.qrCodeUrl
                // A missing config or flag reads as 0, so the QR is shown only when the server
                // sends exactly 1 together with a non-empty URL.
                val showQrCode = config?.showQrCode ?: 0

                if (showQrCode == 1 && !qrCodeUrl.isNullOrEmpty()) {
                    val binding = activity.binding
                    // The view is looked up inside the menu page layout; if it is absent, the QR
                    // step is skipped.
                    val ivQr = binding.menuPage.root.findViewById<ImageView>(R.id.ivQrCode)
                    if (ivQr != null) {
                        Glide.with(activity).load(qrCodeUrl)
                            .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.placeholder))
                            .into(ivQr)
                    }
                }
            }
            8 -> {
                // An error status, null body or null config changes nothing, and previously stored
                // values remain.
                if (response.isSuccessful) {
                    val data = response.body() as AppConfigResponse?
                    if (data != null) {
                        val config = data.config
                        config?.let { conf ->
                            val activity = owner as LoginActivity
                            val prefs = activity.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE)
                            prefs.edit().apply {
                                // Absent fields are written as defaults ("EVO", or empty URLs), so
                                // they overwrite whatever an earlier response stored.
                                putString("appName", conf.appName ?: "EVO")
                                putString("backgroundUrl", conf.backgroundUrl ?: "")
                                putString("logoUrl", conf.logoUrl ?: "")
                                apply()
                            }
                        }
                    }
                }
            }
            else -> {
                val activity = owner as SplashTestActivity
                // Progress is hidden first, whatever the outcome.
                activity.binding.progressTest.visibility = View.GONE

                val data = response.body() as TesteGratisResponse?
                if (response.isSuccessful && data != null && data.getSuccess()) {
                    val username = data.getUsername()
                    val password = data.getPassword()
                    val serverUrl = data.getServerUrl()

                    // All three credentials must be non-empty before anything is saved; otherwise
                    // the code below shows a data error.
                    if (!username.isNullOrEmpty() && !password.isNullOrEmpty() && !serverUrl.isNullOrEmpty()) {
                        val prefs = activity.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE)
                        prefs.edit().apply {
                            putBoolean("isLoggedIn", true)
                            putString("username", data.getUsername())
                            putString("password", data.getPassword())
                            putString("serverUrl", data.getServerUrl())
                            apply()

                            // activationCode falls back to an empty string.
                            putString("activationCode", data.getCode() ?: "")
                            apply()

                            val exp = data.getExpDate()
                            val status = data.getStatus()
                            // expDate and accountStatus are written only when present, so values
                            // from an earlier session survive if these are null.
                            if (exp != null) putString("expDate", exp)
                            if (status != null) putString("accountStatus", status)
                            apply()
                        }

                        // Records, in a separate preferences file, that the test screen has been
                        // shown.
                        activity.getSharedPreferences("PreferenciasApp", Context.MODE_PRIVATE)
                            .edit().putBoolean("is_test_screen_shown", true).apply()

                        Toast.makeText(activity, "Teste ativado! Entrando...", Toast.LENGTH_SHORT).show()
                        // Finishing after the launch removes this screen from the back stack; the
                        // return skips the error handling below.
                        activity.startActivity(Intent(activity, SplashActivity::class.java))
                        activity.finish()
                        return
                    }

                    // The server reported success but sent incomplete credentials.
                    activity.binding.btnAproveiteAgora.isEnabled = true
                    activity.binding.tvJaTenhoConta.isEnabled = true
                    activity.testRequested = false
                    activity.showErrorDialog(
                        activity,
                        "Erro de Dados",
                        "O teste foi gerado, mas os dados de acesso falharam. Tente novamente."
                    )
                } else {
                    activity.binding.btnAproveiteAgora.isEnabled = true
                    activity.binding.tvJaTenhoConta.isEnabled = true
                    activity.testRequested = false

                    // The server's message is preferred, with generic text when the body or its
                    // message is null.
                    val msg = data?.getMessage() ?: "Erro ao gerar o teste."
                    activity.showErrorDialog(activity, "Aviso", msg)
                }
            }
        }
    }
}
