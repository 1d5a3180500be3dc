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

    public ItemOrderComparator(KeyEvent.Callback callback, int i) {
        this.kind = i;
        this.target = callback;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            default:
                // Categories that match are ordered after the ones that don't.
                String categoryName = ((XtreamCategory) obj).getCategoryName();
                LiveActivity liveActivity = (LiveActivity) this.target;
                return Integer.compare(liveActivity.containsAdultKeyword(categoryName) ? 1 : 0, liveActivity.containsAdultKeyword(((XtreamCategory) obj2).getCategoryName()) ? 1 : 0);
        }
    }
}
