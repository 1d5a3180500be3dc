/*
 * On gaining focus a view grows to 105% and rises 10 in Z over 200 ms; losing focus animates it
 * back to 1.0 and 0.
 */
package app.livetv.callbacks;

import android.view.View;

public final class FocusScaleListener implements View.OnFocusChangeListener {
    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            view.animate().scaleX(1.05f).scaleY(1.05f).translationZ(10.0f).setDuration(200L).start();
        } else {
            view.animate().scaleX(1.0f).scaleY(1.0f).translationZ(0.0f).setDuration(200L).start();
        }
    }
}
