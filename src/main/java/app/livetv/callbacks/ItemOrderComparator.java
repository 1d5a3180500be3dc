package app.livetv.callbacks;

import android.view.KeyEvent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.mm.droid.livetv.btvapk.data.XtreamCategory;
import com.mm.droid.livetv.btvapk.ui.LiveActivity;

import java.util.Comparator;

/**
 * kind decides the types: 0 compares XtreamCategory items with a LiveActivity target, any other
 * value compares MaterialButton items with a MaterialButtonToggleGroup target; a mismatch throws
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
            case 0:
                // Categories that match are ordered after the ones that don't.
                String categoryName = ((XtreamCategory) obj).getCategoryName();
                LiveActivity liveActivity = (LiveActivity) this.target;
                return com.bumptech.glide.g.c(LiveActivity.matchesAdultKeyword(liveActivity, categoryName) ? 1 : 0, LiveActivity.matchesAdultKeyword(liveActivity, ((XtreamCategory) obj2).getCategoryName()) ? 1 : 0);
            default:
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                // false sorts before true, first on r, then on isPressed; only a tie on both falls
                // back to child order, where indexOfChild gives -1 for a button outside the group.
                int compareTo = Boolean.valueOf(materialButton.r).compareTo(Boolean.valueOf(materialButton2.r));
                if (compareTo == 0 && (compareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()))) == 0) {
                    MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.target;
                    compareTo = Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton2)));
                }
                return compareTo;
        }
    }
}
