package app.livetv.callbacks;

import android.util.Log;
import android.widget.AbsListView;

public final class EpgScrollListener implements AbsListView.OnScrollListener {
    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Only logs: idle and touch scroll each write a line, and a fling writes nothing.
        if (scrollState == SCROLL_STATE_IDLE) {
            Log.w("SplashActivity", "▶️▶️▶️ EPG RETOMADO após navegação ▶️▶️▶️");
        } else if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            Log.w("SplashActivity", "⏸️⏸️⏸️ EPG PAUSADO durante navegação ⏸️⏸️⏸️");
        }
    }
}
