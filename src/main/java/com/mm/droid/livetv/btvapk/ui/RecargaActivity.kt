/*
 * Sets up the plan list and the copy button, then requests the plans through a shared callback
 * handler. pixCopiaCola is public, so code outside the activity can set it. The copy button reads
 * it at click time, so it copies whatever code was set last.
 */
package com.mm.droid.livetv.btvapk.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.livetv.callbacks.ApiCallbackHandler
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.mm.droid.livetv.btvapk.data.ApiClient
import com.mm.droid.livetv.btvapk.data.PlanosResponse
import com.mm.droid.livetv.btvapk.databinding.ActivityRecargaBinding
import retrofit2.Callback

/**
 * Recharge: lists the plans from get_planos_recarga.php. Choosing one asks for a PIX payment
 * (PlanSelectListener), whose copy-and-paste code is shown as a QR image and can be copied.
 */
class RecargaActivity : AppCompatActivity() {
    lateinit var binding: ActivityRecargaBinding
    var pixCopiaCola: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecargaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvPlanos.layoutManager = LinearLayoutManager(this)
        binding.btnCopiarPix.setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("PIX", pixCopiaCola))
            Toast.makeText(this, "Código PIX copiado: $pixCopiaCola", Toast.LENGTH_LONG).show()
        }
        // The handler is cast to the typed Callback that enqueue expects; the cast is unchecked
        // because generic types are erased at run time.
        @Suppress("UNCHECKED_CAST")
        ApiClient.getInstance().getPlanosRecarga()
            .enqueue(ApiCallbackHandler(this, 0) as Callback<PlanosResponse>)
    }

    companion object {
        /** The PIX code drawn as a black-on-white QR image. */
        fun createQrBitmap(text: String): Bitmap {
            // The matrix comes back at the requested 512 by 512 for codes that fit, and the bitmap
            // takes its size from the matrix rather than from these constants.
            val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 512, 512)
            // RGB_565 holds pure black and white exactly at half the memory of ARGB_8888.
            val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.RGB_565)
            for (x in 0 until matrix.width) {
                for (y in 0 until matrix.height) {
                    bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            return bitmap
        }
    }
}
