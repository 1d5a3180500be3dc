/*
 * Handles the confirm button of the PIN dialogs. Kinds 0 and 1 use the "ApolloVivoTvSession"
 * preferences: kind 0 saves a new "parentalPin", and kind 1 compares the entry with it. On success
 * both set "adultUnlocked" to true, dismiss the dialog and open the category through
 * selectCategory. Kind 2 reads the PIN through the delegate's prefs, writes through the delegate's
 * payload editor, then plays the stream. Rejected input keeps the dialog open and moves focus back
 * to the field.
 */
package app.livetv.callbacks

import androidx.appcompat.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.widget.EditText
import android.widget.Toast
import app.delegates.MixedDelegate
import com.mm.droid.livetv.btvapk.data.XtreamStream
import com.mm.droid.livetv.btvapk.ui.LiveActivity

/**
 * Shared [View.OnClickListener] for the confirm buttons of the PIN dialogs
 * (create PIN / verify PIN / verify before playing a blocked stream), selected by [kind].
 */
class PinDialogClickListener : View.OnClickListener {
    /**
     * 0 means create and 1 means verify. Any other value takes the stream branch. The first
     * constructor stores kind as given, so it must get 0 or 1, or the casts in the stream branch
     * fail.
     */
    val kind: Int

    val pinField: EditText
    val activity: LiveActivity
    val dialog: AlertDialog
    /**
     * The category name in kinds 0 and 1; the MixedDelegate in kind 2.
     */
    val session: Any
    /**
     * The category list in kinds 0 and 1; the XtreamStream in kind 2.
     */
    val payload: Any

    /** kind 0 (create PIN) and kind 1 (verify PIN). */
    constructor(
        text: EditText,
        activity: LiveActivity,
        dialog: AlertDialog,
        categoryName: String,
        xtreamCategories: List<*>,
        kind: Int
    ) {
        this.kind = kind
        this.pinField = text
        this.activity = activity
        this.dialog = dialog
        this.session = categoryName
        this.payload = xtreamCategories
    }

    /** kind 2 (verify PIN before playing a stream). */
    constructor(
        pinField: EditText,
        session: MixedDelegate,
        activity: LiveActivity,
        dialog: AlertDialog,
        payload: XtreamStream
    ) {
        this.kind = 2
        this.pinField = pinField
        this.session = session
        this.activity = activity
        this.dialog = dialog
        this.payload = payload
    }

    override fun onClick(v: View) {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> {
                // Criar senha dialog
                val categoryName = session as String
                val xtreamCategories = payload as List<Nothing>
                val newPIN = pinField.text.toString()
                val message: String

                // Only the length is checked. "123" is rejected and any four or more characters
                // are accepted.
                if (newPIN.length < 4) {
                    message = "A senha deve ter pelo menos 4 d\u00edgitos"
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    pinField.requestFocus()
                } else {
                    // Store PIN on SharedPreferences
                    val prefs: SharedPreferences = activity.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE)
                    // One editor carries both values. The second apply also writes the unlocked
                    // flag.
                    val editor = prefs.edit()
                    editor.putString("parentalPin", newPIN)
                    editor.apply()

                    // Unlock adult content
                    editor.putBoolean("adultUnlocked", true)
                    editor.apply()

                    Toast.makeText(activity, "\u2705 Senha criada com sucesso!", Toast.LENGTH_SHORT).show()
                    dialog.dismiss()

                    // Open the category
                    activity.selectCategory(categoryName, xtreamCategories)
                }
            }

            1 -> {
                // Verificar senha dialog
                val categoryName = session as String
                val xtreamCategories = payload as List<Nothing>
                val enteredPIN = pinField.text.toString()
                val message: String

                if (enteredPIN.isEmpty()) {
                    message = "Digite a senha"
                    Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
                    pinField.requestFocus()
                } else {
                    val prefs: SharedPreferences = activity.getSharedPreferences("ApolloVivoTvSession", Context.MODE_PRIVATE)
                    val editor = prefs.edit()
                    // If no PIN has been stored, this is null and never equals the non-empty
                    // entry, so verification fails.
                    val storedPIN = prefs.getString("parentalPin", null)

                    if (storedPIN == enteredPIN) {
                        // PIN correct — unlock and open the category
                        editor.putBoolean("adultUnlocked", true)
                        editor.apply()
                        Toast.makeText(activity, "\u2705 Acesso liberado!", Toast.LENGTH_SHORT).show()
                        dialog.dismiss()
                        activity.selectCategory(categoryName, xtreamCategories)
                    } else {
                        // PIN incorrect
                        Toast.makeText(activity, "\u274c Senha incorreta!", Toast.LENGTH_SHORT).show()
                        // The field is cleared and the dialog stays open for another try.
                        pinField.text.clear()
                        pinField.requestFocus()
                    }
                }
            }

            else -> {
                // Verificar PIN antes de tocar stream bloqueado
                val delegate = session as MixedDelegate
                val stream = payload as XtreamStream
                // Kind 2 has no emptiness or length check; the entry goes straight to the
                // comparison.
                val pin = pinField.text.toString()
                // Kind 2 reads the PIN through the delegate's prefs and writes through its
                // payload editor, not through getSharedPreferences.
                val storedPIN = delegate.prefs.getString("parentalPin", null)

                if (storedPIN == pin) {
                    // PIN correct — unlock adult content and play the stream
                    (delegate.payload as SharedPreferences.Editor).run {
                        putBoolean("adultUnlocked", true)
                        apply()
                    }
                    Toast.makeText(activity, "\u2705 Acesso liberado!", Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                    // After playback starts and the controls are revealed, showMenu is called only
                    // if the menu page is visible.
                    activity.playStream(stream)
                    activity.revealControls()
                    if (activity.binding.menuPage.root.visibility == View.VISIBLE) {
                        activity.showMenu()
                    }
                } else {
                    // PIN incorrect
                    Toast.makeText(activity, "\u274c Senha incorreta!", Toast.LENGTH_SHORT).show()
                    pinField.text.clear()
                    pinField.requestFocus()
                }
            }
        }
    }
}
