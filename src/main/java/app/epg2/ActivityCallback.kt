package app.epg2

import android.app.Activity
import app.controllers.DialogController

class ActivityCallback(
    private val handler: DialogController,
    private val activity: Activity,
) : (Boolean, String) -> Unit {
    override fun invoke(success: Boolean, message: String): Unit {
        // Only failures open the dialog; a successful result does nothing.
        if (!success) {
            handler.show(activity, message)
        }

        return Unit
    }
}
