/*
 * Handles the Retrofit results of activation-code login and account status checks, and wraps the
 * "ApolloVivoTvSession" preferences. With kind 2 it drives a LoginActivity: it resets the progress
 * bar and buttons, stores the returned credentials and moves on to SplashActivity. Any other kind
 * treats payload as a (Boolean, String) result callback and owner as a session wrapper whose
 * editor receives expDate and accountStatus. The session wrapper built from a Context holds the
 * preferences as owner and one editor as payload, which getSavedCredentials, clearSession and
 * account checks pointing at it all share. Callers must pair each kind with the matching owner and
 * payload types.
 */
package app.delegates

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.view.View
import android.widget.Toast
import com.mm.droid.livetv.btvapk.data.ActivateCodeResponse
import com.mm.droid.livetv.btvapk.data.XtreamLoginResponse
import com.mm.droid.livetv.btvapk.data.XtreamUserInfo
import com.mm.droid.livetv.btvapk.ui.LoginActivity
import com.mm.droid.livetv.btvapk.ui.SplashActivity
import java.net.ConnectException
import java.net.UnknownHostException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared holder whose [kind] selects which callback or wrapper it acts as: the activation-code
 * callback (2), the account check callback (4) or the session over the app's preferences (5).
 */
class MixedDelegate : Callback<Any?> {

    /**
     * Picks the branch in onFailure and onResponse: 2 means activation login, and any other value
     * takes the account-check path.
     */
    var kind: Int
    /**
     * Holds a LoginActivity for kind 2, the session-wrapper MixedDelegate for account checks, and
     * the SharedPreferences for kind 5.
     */
    var owner: Any? = null
    /**
     * Holds the activation code string for kind 2, the result callback for account checks, and the
     * preferences' editor for kind 5.
     */
    val payload: Any?

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    constructor(kind: Int, owner: Any?, payload: Any?) {
        this.kind = kind
        this.owner = owner
        this.payload = payload
    }

    /** The session's preferences, which the session wrapper (kind 5) holds as its owner. */
    val prefs: SharedPreferences get() = owner as SharedPreferences

    // Session wrapper over the app's SharedPreferences.
    constructor(context: Context) {
        kind = 5
        // This is the same preference file the kind 2 branch writes, so the wrapper reads what
        // login stored.
        val prefs = context.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE)
        owner = prefs
        // One editor is kept for the wrapper's life, and both clearSession and account-check
        // callbacks owned by this wrapper write through it.
        payload = prefs.edit()
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        when (kind) {
            2 -> {
                val owner = owner as LoginActivity
                val pbProgress = owner.binding.loginProgress
                // The UI is reset before the error is reported so the user can try again.
                pbProgress.visibility = View.GONE
                owner.binding.loginButtonUserPass.isEnabled = true
                owner.binding.btnAssinar.isEnabled = true
                Log.e("LOGIN_ACTIVATE", "Erro Retrofit: ${t.message}")

                // Determine if it's a connection error
                if (t is UnknownHostException || t is ConnectException) {
                    LoginActivity.showConnectionError(owner)
                } else {
                    Toast.makeText(owner, "Erro de comunicação com o servidor.", Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                (this.payload as (Boolean, String) -> Unit).invoke(true, "offline")
            }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        when (kind) {
            2 -> {
                val owner = owner as LoginActivity
                val pbProgress = owner.binding.loginProgress
                pbProgress.visibility = View.GONE
                owner.binding.loginButtonUserPass.isEnabled = true
                owner.binding.btnAssinar.isEnabled = true
                if (response.isSuccessful) {
                    val body: ActivateCodeResponse? = response.body() as ActivateCodeResponse?
                    if (body != null && body.success && body.username != null && body.password != null && body.serverUrl != null) {
                        val prefs = owner.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE)
                        val editor = prefs.edit()
                        val url = body.serverUrl
                        editor.putBoolean("isLoggedIn", true)
                        editor.putString("username", body.username)
                        editor.putString("password", body.password)
                        editor.putString("serverUrl", url)
                        editor.apply()
                        // The activation code is stored so clearSession can keep it.
                        editor.putString("activationCode", payload as String)
                        editor.apply()
                        val expDate = body.expDate
                        val statusCode = body.status

                        // Optional fields are written only when the server sent them, so an
                        // earlier stored value stays otherwise.
                        if (expDate != null) {
                            editor.putString("expDate", expDate)
                        }
                        if (statusCode != null) {
                            editor.putString("accountStatus", statusCode)
                        }
                        editor.apply()

                        // Finishing removes the login screen from the back stack after Splash
                        // starts with the saved session.
                        owner.startActivity(Intent(owner, SplashActivity::class.java))
                        owner.finish()
                    } else {
                        val msg = body?.message ?: "Código inválido ou expirado"
                        Toast.makeText(owner, msg, Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(owner, "Erro ao validar código", Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                val cb = this.payload as (Boolean, String) -> Unit
                if (response.isSuccessful) {
                    val data: XtreamUserInfo? = response.body()?.let { (it as XtreamLoginResponse).userInfo }
                    if (data != null) {
                        // A missing status is taken as "Active".
                        val status = data.status ?: "Active"
                        var expDate: String? = data.expDate
                        // Empty, "null" or "0" expiry values skip formatting and are stored as
                        // they are.
                        if (expDate != null && expDate != "" && expDate != "null" && expDate != "0") {
                            expDate = try {
                                var ms = expDate.toLong()
                                // Values below 10^10 are read as seconds, so 1700000000 becomes
                                // 1700000000000 ms, and larger values are read as milliseconds.
                                if (ms < 10000000000L) ms *= 1000
                                SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(ms))
                            } catch (e: Exception) {
                                // A non-numeric expiry is kept unchanged.
                                expDate
                            }
                        }
                        // The owner must be a session wrapper (kind 5), because its shared editor
                        // receives the status.
                        val editor = ((this.owner as MixedDelegate).payload as SharedPreferences.Editor)
                        if (expDate != null) editor.putString("expDate", expDate)
                        editor.putString("accountStatus", status)
                        editor.apply()
                        // Only the exact string "Active" counts as active, and the raw status is
                        // passed along either way.
                        cb(status == "Active", status)
                    } else {
                        // A successful reply without user info is also reported as "offline" with
                        // true.
                        cb(true, "offline")
                    }
                } else {
                    cb(true, "offline")
                }
            }
        }
    }

    /**
     * Missing keys map to null, and the "status" entry comes from the stored "accountStatus".
     */
    fun getSavedCredentials(): HashMap<String, String?> {
        val creds = HashMap<String, String?>().apply {
            put("username", prefs.getString("username", null))
            put("password", prefs.getString("password", null))
            put("serverUrl", prefs.getString("serverUrl", null))
            put("expDate", prefs.getString("expDate", null))
            put("status", prefs.getString("accountStatus", null))
        }
        return creds
    }

    /**
     * The activation code and parental PIN are read before clearing so they survive the wipe.
     */
    fun clearSession() {
        val activationCode = prefs.getString("activationCode", null)
        val parentalPin = prefs.getString("parentalPin", null)
        val e = payload as SharedPreferences.Editor
        // SharedPreferences applies clear before this editor's puts, so the restored values are
        // kept.
        e.clear()
        if (activationCode != null) e.putString("activationCode", activationCode)
        if (parentalPin != null) e.putString("parentalPin", parentalPin)
        e.apply()
    }
}
