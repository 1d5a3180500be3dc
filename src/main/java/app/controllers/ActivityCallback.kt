/*
 * Adapts a (Boolean, String) callback so that failures show the message through the dialog
 * controller, while success does nothing.
 */
package app.controllers

import android.app.Activity

class ActivityCallback(
    private val handler: DialogController,
    private val activity: Activity,
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String): Unit {
        if (!success) {
            handler.show(activity, message)
        }

        return Unit
    }
}
