package app.livetv.callbacks

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.mm.droid.livetv.btvapk.data.ApiClient
import com.mm.droid.livetv.btvapk.ui.LoginActivity
import com.mm.droid.livetv.btvapk.ui.SplashTestActivity

/**
 * LoginDialogListener: tipo 0 busca de novo a configuração do app, tipo 1 encerra o app,
 * os demais fecham o diálogo da SplashTestActivity e seguem o fluxo dela.
 */
class LoginDialogListener(
    private val activity: AppCompatActivity,
    private val type: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                // Types 0 and 1 require a LoginActivity and any other type a SplashTestActivity. A
                // mismatch throws ClassCastException.
                val targetActivity = activity as LoginActivity
                dialog.dismiss()
                // The dialog closes before the config is fetched again. The result goes to the
                // callback built with 8.
                ApiClient.getInstance().getAppConfig().enqueue(CallbackAdapter(8, targetActivity))
            }

            1 -> {
                val targetActivity = activity as LoginActivity
                dialog.dismiss()
                // This closes this activity and every activity below it in the task.
                targetActivity.finishAffinity()
            }
            else -> {
                val targetActivity = activity as SplashTestActivity
                dialog.dismiss()
                targetActivity.finishTestScreen()
            }
        }
    }
}
