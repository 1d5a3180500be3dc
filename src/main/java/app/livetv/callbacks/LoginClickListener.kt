/*
 * Handles the login screen buttons. Type 0 checks the typed activation code, shows progress,
 * disables both buttons, and sends the code with the device ANDROID_ID through ApiClient.
 * MixedDelegate receives the response. Every other type opens RecargaActivity.
 */
package app.livetv.callbacks

import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Toast
import app.delegates.MixedDelegate
import com.mm.droid.livetv.btvapk.data.ActivateCodeRequest
import com.mm.droid.livetv.btvapk.data.ActivateCodeResponse
import com.mm.droid.livetv.btvapk.data.ApiClient
import com.mm.droid.livetv.btvapk.ui.LoginActivity
import com.mm.droid.livetv.btvapk.ui.RecargaActivity
import java.util.Locale
import retrofit2.Callback

/**
 * LoginClickListener: tipo 0 envia o código de ativação digitado; os demais abrem a tela de recarga.
 */
class LoginClickListener(
    private val activity: LoginActivity,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // Trimming and uppercasing with Locale.ROOT turns " abc12 " into "ABC12" whatever
                // the device language is.
                val inputCode = activity.binding.editTextCode.text.toString().trim().uppercase(Locale.ROOT)
                if (inputCode.isNotEmpty()) {
                    // Progress is shown and both buttons are disabled while the request is
                    // pending. This listener never restores them, so that is left to the response
                    // handling.
                    activity.binding.loginProgress.visibility = View.VISIBLE
                    activity.binding.loginButtonUserPass.isEnabled = false
                    activity.binding.btnAssinar.isEnabled = false
                    val androidIdStr = Settings.Secure.getString(
                        activity.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                    // The request pairs the normalized code with this device's ANDROID_ID.
                    val req = ActivateCodeRequest(inputCode, androidIdStr!!)
                    val apiClient = ApiClient.getInstance()
                    // The response goes to MixedDelegate with type 2 and the normalized code.
                    @Suppress("UNCHECKED_CAST")
                    apiClient.activateCode(req).enqueue(MixedDelegate(2, activity, inputCode) as Callback<ActivateCodeResponse>)
                } else {
                    // Blank input, including input of only spaces, sends nothing and shows only
                    // this message.
                    Toast.makeText(activity, "Digite o código de ativação", Toast.LENGTH_SHORT).show()
                }
            }

            else -> {
                // Any type other than 0 lands here.
                val intent = Intent(activity, RecargaActivity::class.java)
                activity.startActivity(intent)
            }
        }
    }
}
