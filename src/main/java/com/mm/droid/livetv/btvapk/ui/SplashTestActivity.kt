/*
 * Shows a first-run trial offer with two exits: requesting a free trial keyed by the device's
 * ANDROID_ID, or the "already have an account" link. The link stays disabled for the first 10
 * seconds and while a trial request is pending. Leaving through the link records that the screen
 * was shown and opens LoginActivity, after which SplashActivity.loadAppConfig no longer sends
 * logged-out users here.
 */
package com.mm.droid.livetv.btvapk.ui

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import app.livetv.callbacks.CallbackAdapter
import com.mm.droid.livetv.btvapk.data.ApiClient
import com.mm.droid.livetv.btvapk.databinding.ActivitySplashTestBinding

class SplashTestActivity : AppCompatActivity() {
    lateinit var binding: ActivitySplashTestBinding
    var timer: CountDownTimer? = null
    var testRequested = false

    fun showErrorDialog(activity: SplashTestActivity, title: String, message: String) {
        // Does nothing for a closing activity. The dialog cannot be dismissed by back or an
        // outside touch, and its OK button only closes it.
        if (activity.isFinishing || activity.isDestroyed) return

        AlertDialog.Builder(activity, android.R.style.Theme_DeviceDefault_Dialog_Alert)
            .setTitle(title).setMessage(message)
            .setPositiveButton("OK") { _, _ ->  }
            .setCancelable(false).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashTestBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Timer para bloqueio de saída (10 segundos)
        timer = object : CountDownTimer(10000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seg = (millisUntilFinished / 1000)
                if (seg > 0) {
                    binding.tvJaTenhoConta.text = "Já tenho uma conta ($seg)"
                    binding.tvJaTenhoConta.isEnabled = false
                }
            }
            override fun onFinish() {
                binding.tvJaTenhoConta.text = "Já tenho uma conta"
                // A trial request still running keeps the link locked until it answers.
                binding.tvJaTenhoConta.isEnabled = !testRequested
            }
        }.start()

        binding.btnAproveiteAgora.setOnClickListener {
            requestFreeTrial()
        }

        binding.tvJaTenhoConta.setOnClickListener {
            if (binding.tvJaTenhoConta.isEnabled) finishTestScreen()
        }
    }

    fun requestFreeTrial() {
        // Raised before the request so the timer's onFinish keeps the link locked. The reply is
        // handled by CallbackAdapter.
        testRequested = true
        binding.progressTest.visibility = View.VISIBLE
        binding.btnAproveiteAgora.isEnabled = false
        binding.tvJaTenhoConta.isEnabled = false // Trava saída enquanto processa

        Toast.makeText(this, "Preparando seu teste grátis...", Toast.LENGTH_SHORT).show()

        // The !! below throws if the secure setting returns null.
        val androidId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val apiService = ApiClient.getInstance()
        apiService.gerarTesteGratis(androidId!!).enqueue(CallbackAdapter(9, this))
    }

    fun finishTestScreen() {
        // The KTX edit block applies the change asynchronously by default, just before
        // LoginActivity opens.
        getSharedPreferences("PreferenciasApp", MODE_PRIVATE).edit {
            putBoolean("is_test_screen_shown", true)
        }

        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks from updating the views after destroy.
        timer?.cancel()
    }
}
