package app.livetv.callbacks;

import android.view.KeyEvent;

import com.mm.droid.livetv.btvapk.data.XtreamCategory;
import com.mm.droid.livetv.btvapk.ui.LiveActivity;

import java.util.Comparator;

/**
 * Kind 0 compares XtreamCategory items with a LiveActivity target; a mismatch throws
 * ClassCastException.
 */
public final class ItemOrderComparator implements Comparator {
    public final KeyEvent.Callback target;
    public final int kind;

    public ItemOrderComparator(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            default:
                // Categories that match are ordered after the ones that don't.
                String categoryName = ((XtreamCategory) first).getCategoryName();
                LiveActivity liveActivity = (LiveActivity) this.target;
                return Integer.compare(liveActivity.containsAdultKeyword(categoryName) ? 1 : 0, liveActivity.containsAdultKeyword(((XtreamCategory) second).getCategoryName()) ? 1 : 0);
        }
    }
}
