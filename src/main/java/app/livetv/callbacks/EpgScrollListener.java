package app.livetv.callbacks;

import android.util.Log;
import android.widget.AbsListView;

import com.mm.droid.livetv.btvapk.ui.SplashActivity;

public final class EpgScrollListener implements AbsListView.OnScrollListener {
    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        // Only logs: state 0 (idle) and state 1 (touch scroll) each write a line, and a fling,
        // state 2, writes nothing.
        if (i == 0) {
            int i2 = SplashActivity.defaultValue;
            Log.w("SplashActivity", "▶️▶️▶️ EPG RETOMADO após navegação ▶️▶️▶️");
        } else if (i == 1) {
            int i3 = SplashActivity.defaultValue;
            Log.w("SplashActivity", "⏸️⏸️⏸️ EPG PAUSADO durante navegação ⏸️⏸️⏸️");
        }
    }
}
