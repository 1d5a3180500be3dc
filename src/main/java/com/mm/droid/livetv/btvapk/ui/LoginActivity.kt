/*
 * Builds the login screen from its binding, shows any branding already saved, wires the two
 * buttons and requests the app config in the background. Both buttons share one listener class,
 * told apart by an index, and the config call reports through a shared callback adapter. Much of
 * the screen's behaviour therefore runs in those classes. The companion's error dialog offers a
 * retry or an exit.
 */
package com.mm.droid.livetv.btvapk.ui

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.livetv.callbacks.CallbackAdapter
import app.livetv.callbacks.LoginClickListener
import app.livetv.callbacks.LoginDialogListener
import com.bumptech.glide.Glide
import com.mm.droid.livetv.btvapk.data.ApiClient
import com.mm.droid.livetv.btvapk.databinding.ActivityLoginBinding

/**
 * Login by activation code. The code goes to activate_code.php; a good one stores the session and
 * returns to Splash. "Assinar" opens the recharge screen. The branding comes from the app config.
 */
class LoginActivity : AppCompatActivity() {
    /**
     * Set in onCreate before anything else reads it, and public, so code outside the class can
     * reach the views.
     */
    lateinit var binding: ActivityLoginBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Runs before the network call, so a returning user sees the saved background and logo at
        // once.
        showBranding()
        binding.loginButtonUserPass.setOnClickListener(LoginClickListener(this, 0))
        binding.btnAssinar.setOnClickListener(LoginClickListener(this, 1))
        // Puts remote or keyboard focus on the code field so typing can start without navigating
        // to it.
        binding.editTextCode.requestFocus()
        // The config's branding is stored by the callback for the screens that follow.
        ApiClient.getInstance().getAppConfig().enqueue(CallbackAdapter(8, this))
    }

    /** The background and logo that the last app config stored. */
    private fun showBranding() {
        val prefs = getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE)
        // A missing or empty URL leaves the layout's default image in place.
        prefs.getString("backgroundUrl", null)?.takeIf { it.isNotEmpty() }?.let {
            Glide.with(this).load(it).into(binding.ivBgLogin)
        }
        prefs.getString("logoUrl", null)?.takeIf { it.isNotEmpty() }?.let {
            Glide.with(this).load(it).into(binding.ivLogo)
        }
    }

    companion object {
        /** The connection-error dialog: retry fetches the config again, exit closes the app. */
        fun showConnectionError(activity: LoginActivity) {
            // Showing a dialog on a finishing or destroyed activity fails, so the call is dropped
            // in that case.
            if (activity.isFinishing || activity.isDestroyed) return
            AlertDialog.Builder(activity)
                .setTitle("Erro de conexão")
                .setMessage("Não foi possível conectar ao servidor. Verifique sua internet.")
                .setCancelable(false)
                .setPositiveButton("Tentar novamente", LoginDialogListener(activity, 0))
                .setNegativeButton("Sair", LoginDialogListener(activity, 1))
                .show()
        }
    }
}
