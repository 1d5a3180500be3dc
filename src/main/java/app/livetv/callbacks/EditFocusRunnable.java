/*
 * Requests focus on the held EditText when run, so it can be posted to a handler or view; all
 * three branches of the kind switch make the same call.
 */
package app.livetv.callbacks;

import android.widget.EditText;

public final class EditFocusRunnable implements Runnable {
    public final EditText editText;
    public final int kind;

    public EditFocusRunnable(EditText editText, int kind) {
        this.kind = kind;
        this.editText = editText;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                this.editText.requestFocus();
                return;
            case 1:
                this.editText.requestFocus();
                return;
            default:
                this.editText.requestFocus();
                return;
        }
    }
}
