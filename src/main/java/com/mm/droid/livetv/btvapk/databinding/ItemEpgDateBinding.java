/*
 * Binds item_epg_date, a LinearLayout root holding three TextViews, so callers set their text
 * through fields instead of id lookups. Both inflate overloads funnel into bind. bind checks
 * tvDay, tvMonth and tvWeekday in that order, then either builds the instance through the private
 * constructor or throws naming the first missing id.
 */
package com.mm.droid.livetv.btvapk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.mm.droid.livetv.btvapk.R;

public final class ItemEpgDateBinding {
    @NonNull
    public final TextView tvDay;
    @NonNull
    public final TextView tvMonth;
    @NonNull
    public final TextView tvWeekday;
    @NonNull
    private final LinearLayout rootView;

    private ItemEpgDateBinding(@NonNull LinearLayout rootView,
                               @NonNull TextView tvDay,
                               @NonNull TextView tvMonth,
                               @NonNull TextView tvWeekday) {
        this.rootView = rootView;
        this.tvDay = tvDay;
        this.tvMonth = tvMonth;
        this.tvWeekday = tvWeekday;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEpgDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEpgDateBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflates with attachToRoot false so the root is returned; if attachToParent is set, the
        // root is added to the non-null parent afterwards.
        View root = inflater.inflate(R.layout.item_epg_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEpgDateBinding bind(@NonNull View rootView) {
        int id;
        // Any failed lookup leaves the block early; the return inside is reached only when all
        // three views exist.
        missingId: {
            id = R.id.tvDay;
            TextView tvDay = ViewBindings.findChildViewById(rootView, id);
            if (tvDay == null) {
                break missingId;
            }

            id = R.id.tvMonth;
            TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvMonth == null) {
                break missingId;
            }

            id = R.id.tvWeekday;
            TextView tvWeekday = ViewBindings.findChildViewById(rootView, id);
            if (tvWeekday == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so bind must be given a view whose root has that
            // type, or ClassCastException is thrown.
            return new ItemEpgDateBinding((LinearLayout) rootView, tvDay, tvMonth, tvWeekday);
        }
        // Example: with tvMonth absent, id is R.id.tvMonth here and tvWeekday was never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
