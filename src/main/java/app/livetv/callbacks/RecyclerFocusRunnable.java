/*
 * Gives focus to the first item of a RecyclerView when run. Kind 0 takes the first attached child
 * view, which after scrolling may not be adapter position 0. Any other kind asks a
 * LinearLayoutManager for the view at position 0 and does nothing if another layout manager is set
 * or that position isn't laid out.
 */
package app.livetv.callbacks;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerFocusRunnable implements Runnable {
    public final RecyclerView recyclerView;
    public final int kind;

    public RecyclerFocusRunnable(int kind, RecyclerView recyclerView) {
        this.kind = kind;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Null when the list has no attached children yet, such as before its first
                // layout.
                View childAt = this.recyclerView.getChildAt(0);
                if (childAt != null) {
                    childAt.requestFocus();
                    return;
                }
                return;
            default:
                RecyclerView.LayoutManager layoutManager = this.recyclerView.getLayoutManager();
                LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
                if (linearLayoutManager != null) {
                    // View of the adapter item at position 0, if laid out
                    View firstView = linearLayoutManager.findViewByPosition(0);
                    if (firstView != null) {
                        firstView.requestFocus();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
