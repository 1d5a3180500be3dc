/*
 * Runs one of three bodies, chosen by kind. Kind 3 handles a category picked in LiveActivity and
 * puts any name that containsAdultKeyword matches behind a parental PIN kept in the
 * "ApolloVivoTvSession" preferences. Kind 4 hands the update dialog binding to a SwitchRunnable on
 * the SplashActivity UI thread. Any other kind, when its argument is true, checks the saved
 * credentials and the network state and then sends a login request whose answer reaches an
 * ActivityCallback. Kind 3 shares the preference flag "adultUnlocked" across calls: choosing
 * favorites or a non-adult category clears it, and in this code an adult category opens without a
 * dialog only while the flag is true.
 */
package app.live

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.controllers.DialogController
import app.delegates.MixedDelegate
import app.controllers.ActivityCallback
import app.livetv.callbacks.CodeInputWatcher
import app.livetv.callbacks.EditFocusRunnable
import app.livetv.callbacks.PinDialogClickListener
import app.runnables.SwitchRunnable
import com.mm.droid.livetv.btvapk.R
import com.mm.droid.livetv.btvapk.data.ApiClient
import com.mm.droid.livetv.btvapk.data.XtreamCategory
import com.mm.droid.livetv.btvapk.data.XtreamLoginResponse
import retrofit2.Callback
import com.mm.droid.livetv.btvapk.databinding.DialogUpdateBinding
import com.mm.droid.livetv.btvapk.ui.LiveActivity
import com.mm.droid.livetv.btvapk.ui.SplashActivity

/**
 * One-argument callback shared by several call sites; [kind] selects the body,
 * [receiver] and [payload] are the values it captured.
 */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {
    /**
     * The type of arg depends on kind: a String category name for 3, unused for 4, and a Boolean
     * for the rest. A mismatched value throws ClassCastException at the cast, and every branch
     * returns Unit.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            3 -> {
                val name = arg as String
                val activity = this.receiver as LiveActivity
                val prefs = activity.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE)
                // For kind 3 the payload is the category list, which is passed to selectCategory
                // and to the PIN click listener.
                val selectAction = this.payload
                val editor = prefs.edit()
                // "FAVORITOS" is compared exactly and checked before the adult keyword test, so
                // opening favorites always locks adult content again.
                if (name == "FAVORITOS") {
                    editor.putBoolean("adultUnlocked", false).apply()
                    activity.showFavorites()
                } else if (activity.containsAdultKeyword(name)) {
                    // The default of false means that, while no unlock flag has been saved, an
                    // adult category always goes through a PIN dialog.
                    val isUnlocked = prefs.getBoolean("adultUnlocked", false)
                    if (isUnlocked) {
                        activity.selectCategory(name, selectAction as List<XtreamCategory>)
                    } else {
                        // Lógica de criação ou validação de PIN
                        val savedPin = prefs.getString("parentalPin", null)
                        // This cast shadows the outer value with a typed list, which both dialog
                        // branches need.
                        val selectAction = selectAction as List<XtreamCategory>
                        // With no stored PIN the dialog runs in create mode, using watcher mode 0
                        // and listener mode 0. The validation branch below uses 2 and 1 instead.
                        if (savedPin == null) {
                            try {
                                // The view is inflated with a null parent, so the root's layout
                                // params are dropped. The explicit setLayout after show() makes up
                                // for this.
                                val dView = activity.layoutInflater.inflate(R.layout.dialog_pin, null)
                                val pinInput = dView.findViewById<EditText>(R.id.pinInput)
                                val btn = dView.findViewById<TextView>(R.id.btnConfirm)
                                dView.findViewById<TextView>(R.id.dialogTitle)?.text = "CRIAR SENHA"
                                dView.findViewById<TextView>(R.id.dialogSubtitle)?.text = "Crie uma senha de 4 dígitos para acessar o conteúdo adulto. Guarde esta senha com segurança!"
                                val builder = AlertDialog.Builder(activity).setView(dView)
                                builder.setCancelable(true)
                                val dialog = builder.create()
                                // A transparent window background leaves only the layout's own
                                // drawing visible around the dialog content.
                                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                                pinInput.addTextChangedListener(CodeInputWatcher(btn, 0))
                                // The listener receives the input, the dialog, the category name
                                // and the list, so it can act on the PIN and continue the
                                // selection.
                                btn.setOnClickListener(PinDialogClickListener(pinInput, activity, dialog, name, selectAction, 0))
                                dialog.show()
                                // WRAP_CONTENT, set after show() so the dialog's own
                                // window setup does not replace it.
                                dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                // Posting defers the focus request until the view is attached and
                                // laid out inside the shown dialog.
                                dView.post(EditFocusRunnable(pinInput, 0))
                            } catch (e: Exception) { Log.e("LiveActivity", "Erro ao criar PIN: ", e) }
                        } else {
                            // This is the same dialog setup as the create branch, with its own
                            // titles and modes, for a PIN that already exists.
                            try {
                                val dView = activity.layoutInflater.inflate(R.layout.dialog_pin, null)
                                val pinInput = dView.findViewById<EditText>(R.id.pinInput)
                                val btn = dView.findViewById<TextView>(R.id.btnConfirm)
                                dView.findViewById<TextView>(R.id.dialogTitle)?.text = "CONTEÚDO ADULTO"
                                dView.findViewById<TextView>(R.id.dialogSubtitle)?.text = "Defina uma senha de 4 dígitos para ver canais adultos. Você precisa desta senha toda vez que entrar."
                                val builder = AlertDialog.Builder(activity).setView(dView)
                                builder.setCancelable(true)
                                val dialog = builder.create()
                                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                                pinInput.addTextChangedListener(CodeInputWatcher(btn, 2))
                                btn.setOnClickListener(PinDialogClickListener(pinInput, activity, dialog, name, selectAction, 1))
                                dialog.show()
                                dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                                dView.post(EditFocusRunnable(pinInput, 2))
                            } catch (e: Exception) { Log.e("LiveActivity", "Erro ao validar PIN: ", e) }
                        }
                    }
                } else {
                    // Picking an ordinary category also clears the unlock, so the next adult
                    // category asks for the PIN again.
                    editor.putBoolean("adultUnlocked", false).apply()
                    activity.selectCategory(name, selectAction as List<XtreamCategory>)
                }
                return Unit
            }
            4 -> {
                val dialogBinding = this.payload as DialogUpdateBinding
                (this.receiver as SplashActivity).runOnUiThread(SwitchRunnable(12, dialogBinding))
                return Unit
            }
            else -> {
                // A false argument skips everything and simply returns Unit.
                if (arg as Boolean) {
                    val activity = this.payload as Activity
                    val host = this.receiver as DialogController
                    // The saved credentials are read in the host's context.
                    val callback = ActivityCallback(host, activity)
                    // This MixedDelegate reads the saved credentials and is also handed to the
                    // response delegate below.
                    val prefs = MixedDelegate(host.context)
                    val creds = prefs.getSavedCredentials()
                    val username = creds["username"] as String?
                    val password = creds["password"] as String?
                    val serverUrl = creds["serverUrl"] as String?

                    if (username.isNullOrEmpty() || password.isNullOrEmpty() || serverUrl.isNullOrEmpty()) {
                        // If any of the three values is null or empty, the callback gets false
                        // with a message and no request is sent.
                        callback.invoke(false, "Credenciais ausentes")
                        return Unit
                    }

                    // When offline, the callback gets true with "offline" rather than false, and
                    // no login request is made.
                    if (!host.isOnline()) {
                        callback.invoke(true, "offline")
                        return Unit
                    }

                    // The panel's account check; its answer goes to the session through MixedDelegate 4.
                    ApiClient.getXtreamService(serverUrl)
                        .login(username, password)
                        .enqueue(MixedDelegate(4, prefs, callback) as Callback<XtreamLoginResponse>)
                }
                return Unit
            }
        }
    }

}
