/*
 * Fills the account screen from the saved session once, in onCreate. The code appears in two
 * views. The expiry is read either as Unix seconds or as dd/MM/yyyy, then shown as a date together
 * with the whole days left.
 */
package com.mm.droid.livetv.btvapk.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.delegates.MixedDelegate
import com.mm.droid.livetv.btvapk.databinding.ActivityMinhaContaBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * My account: the saved session's activation code, plan status, validity and days to renewal.
 * "Sair da conta" clears the session and leads to login.
 */
class MinhaContaActivity : AppCompatActivity() {
    lateinit var binding: ActivityMinhaContaBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMinhaContaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val session = MixedDelegate(this)
        val creds = session.getSavedCredentials()
        // A missing code or status shows as a dash instead of an empty view.
        val code = session.prefs.getString("activationCode", null) ?: "-"
        binding.tvCodigoAtivacao.text = code
        binding.tvCodigoAtivacaoPerfil.text = code
        binding.tvPlano.text = creds["status"] ?: "-"
        // expDate is in Unix seconds as login stores it, or dd/MM/yyyy once Live TV's account
        // check has rewritten it.
        val format = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val expDate = creds["expDate"]
        // Digits are tried as seconds first; anything else falls back to the date pattern, and a
        // failed parse gives null.
        val expiry = expDate?.toLongOrNull()?.let { Date(it * 1000) }
            ?: expDate?.let { runCatching { format.parse(it) }.getOrNull() }
        if (expiry != null) {
            binding.tvValidadeConta.text = format.format(expiry)
            // Whole days come from truncating division: 10.5 days ahead is 907,200,000 ms, which
            // gives 10; a past expiry is negative and shows as 0 dias.
            val days = (expiry.time - System.currentTimeMillis()) / 86_400_000L
            binding.tvRenovacao.text = "${maxOf(days, 0L)} dias"
        } else {
            binding.tvValidadeConta.text = "-"
            binding.tvRenovacao.text = "-"
        }
        binding.btnSairConta.setOnClickListener {
            session.clearSession()
            // Clearing the task leaves login as the only screen, so back cannot return to the
            // signed-out account.
            startActivity(Intent(this, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            finish()
        }
    }
}
