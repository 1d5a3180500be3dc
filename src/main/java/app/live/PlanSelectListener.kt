/*
 * Starts a PIX payment for the plan picked on the recharge screen. It shows the loading bar, turns
 * off the copy button, then enqueues the request with the plan id as text and the device's
 * ANDROID_ID. The answer arrives asynchronously in the handler.
 */
package app.live

import android.provider.Settings
import android.view.View
import app.livetv.callbacks.ApiCallbackHandler
import com.mm.droid.livetv.btvapk.data.ApiClient
import com.mm.droid.livetv.btvapk.data.GerarPixRequest
import com.mm.droid.livetv.btvapk.data.PixResponse
import com.mm.droid.livetv.btvapk.data.Plano
import com.mm.droid.livetv.btvapk.ui.RecargaActivity
import retrofit2.Callback

/** A chosen plan asks gerar_pagamento_pix.php for a payment; ApiCallbackHandler 1 shows it. */
class PlanSelectListener(val kind: Int, val activity: RecargaActivity) : (Plano) -> Unit {
    override fun invoke(plano: Plano) {
        activity.binding.pbPixLoading.visibility = View.VISIBLE
        activity.binding.btnCopiarPix.isEnabled = false
        // ANDROID_ID may come back null, and an empty string is sent in that case.
        val deviceId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID)
        @Suppress("UNCHECKED_CAST")
        ApiClient.getInstance().gerarPagamentoPix(GerarPixRequest(plano.id.toString(), deviceId ?: ""))
            .enqueue(ApiCallbackHandler(activity, 1) as Callback<PixResponse>)
    }
}
