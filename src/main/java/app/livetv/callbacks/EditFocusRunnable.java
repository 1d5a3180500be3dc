package app.livetv.callbacks;

import android.widget.EditText;

import com.mm.droid.livetv.btvapk.ui.LiveActivity;

/**
 * Requests focus on editText when run. kind picks a case, but every case acts the same, so any int
 * gives the same result.
 */
public final class EditFocusRunnable implements Runnable {
    public final EditText editText;
    public final int kind;

    public EditFocusRunnable(EditText editText, int i) {
        this.kind = i;
        this.editText = editText;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int value = LiveActivity.initMarker;
                this.editText.requestFocus();
                return;
            case 1:
                int value2 = LiveActivity.initMarker;
                this.editText.requestFocus();
                return;
            default:
                int value3 = LiveActivity.initMarker;
                this.editText.requestFocus();
                return;
        }
    }
}
