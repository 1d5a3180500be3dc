/*
 * Reads the code check's answer in Retrofit's callback and picks one of two paths: continue
 * through next, or block through DialogController.show.
 */
package callbacks

import android.app.Activity
import app.controllers.DialogController
import com.mm.droid.livetv.btvapk.data.CheckCodeResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The activation code's status check on the live screen. An active code goes on to [next], the
 * panel account check; any other status shows the blocked dialog. A failed request is taken as
 * offline and blocks nothing. [kind] names the caller; the live screen passes 16.
 */
class CodeStatusCallback(
    private val activity: Activity,
    private val controller: DialogController,
    private val next: (Boolean) -> Any?,
    private val kind: Int
) : Callback<CheckCodeResponse> {
    override fun onResponse(call: Call<CheckCodeResponse>, response: Response<CheckCodeResponse>) {
        // A response without a body, such as an HTTP error, ends here with neither path taken.
        val body = response.body() ?: return
        // Success with a null status counts as active. Success with "Expired" shows the dialog
        // with "Expired", and a failure with no status passes message instead.
        if (body.success && (body.status == null || body.status == "Active")) next(true)
        else controller.show(activity, body.status ?: body.message)
    }

    override fun onFailure(call: Call<CheckCodeResponse>, t: Throwable) {}
}
