/*
 * Retrofit callback that writes the outcome of one of two RecargaActivity requests into that
 * activity's views. With mode 0 it fills the plan list; with any other mode it shows the payment
 * code result. Both callbacks switch on mode, and the body is cast to PlanosResponse or
 * PixResponse to match, so the mode given at construction must fit the request the callback is
 * enqueued for. The handler keeps no state of its own and writes straight into activity.binding
 * and activity.pixCopiaCola.
 */
package app.livetv.callbacks

import android.view.View
import android.widget.Toast
import com.mm.droid.livetv.btvapk.data.PixResponse
import com.mm.droid.livetv.btvapk.data.PlanosResponse
import com.mm.droid.livetv.btvapk.ui.RecargaActivity
import app.live.PlanSelectListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// mode 0 loads the plan list, any other mode handles the PIX request
class ApiCallbackHandler(
    val activity: RecargaActivity,
    val mode: Int
) : Callback<Any?> {
    override fun onFailure(
        call: Call<Any?>,
        t: Throwable
    ) {
        when (mode) {
            0 -> {
                Toast.makeText(activity, "Falha na ligação ao servidor", Toast.LENGTH_SHORT)
                    .show()
            }
            else -> {
                // Only the payment branch has a spinner to hide, so the mode 0 failure just shows
                // a toast.
                activity.binding.pbPixLoading.visibility = View.GONE
                Toast.makeText(activity, "Erro de rede", Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResponse(
        call: Call<Any?>,
        response: Response<Any?>
    ) {
        when (mode) {
            0 -> {
                // The cast gives null for an empty body. A body of any other type would throw
                // ClassCastException here, before the success check runs.
                val body = response.body() as PlanosResponse?
                if (response.isSuccessful && body != null && body.success) {
                    // A null plan list counts as empty, so the adapter is still installed and
                    // simply shows no rows.
                    val planos = body.planos ?: emptyList()
                    activity.binding.rvPlanos.setAdapter(
                        PlanAndGameAdapter(
                            planos,
                            PlanSelectListener(2, activity)
                        )
                    )
                } else {
                    Toast.makeText(activity, "Erro ao carregar planos", Toast.LENGTH_SHORT)
                        .show()
                }
            }
            else -> {
                val body = response.body() as PixResponse?
                if (response.isSuccessful && body != null && body.success) {
                    // This is stored even when null or empty, so any earlier code on the activity
                    // is cleared.
                    activity.pixCopiaCola = body.pixCopiaCola
                    if (!body.pixCopiaCola.isNullOrEmpty()) {
                        try {
                            // The !! holds because the field was just assigned a value checked as
                            // non-empty. A drawing failure only shows a toast and leaves the QR
                            // view as it was.
                            val qrBitmap = RecargaActivity.createQrBitmap(activity.pixCopiaCola!!)
                            activity.binding.ivQrCode.setImageBitmap(qrBitmap)
                            activity.binding.ivQrCode.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            Toast.makeText(activity, "Erro ao desenhar QR Code", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }
                    if (!body.whatsapp.isNullOrEmpty()) {
                        activity.binding.tvWhatsappNumber.setText(body.whatsapp)
                        activity.binding.layoutWhatsapp.visibility = View.VISIBLE
                    } else {
                        activity.binding.layoutWhatsapp.visibility = View.GONE
                    }
                    // The spinner is hidden and the copy button enabled even when no code came
                    // back or drawing failed.
                    activity.binding.pbPixLoading.visibility = View.GONE
                    activity.binding.btnCopiarPix.isEnabled = true
                    activity.binding.btnCopiarPix.requestFocus()
                } else {
                    activity.binding.pbPixLoading.visibility = View.GONE
                    // Falls back to the word Falha when the body is null or carries no message.
                    Toast.makeText(
                        activity,
                        "Erro: " + (body?.message ?: "Falha"),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
