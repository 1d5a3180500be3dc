/*
 * Binds the item_category layout, a LinearLayout root with one TextView child, so tvCategoryName
 * is found once by id instead of on each use. Both inflate overloads end in bind, the only place
 * instances are created. A returned binding therefore always holds a non-null tvCategoryName.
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

public final class ItemCategoryBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvCategoryName;

    private ItemCategoryBinding(@NonNull LinearLayout rootView,
                                @NonNull TextView tvCategoryName) {
        this.rootView = rootView;
        this.tvCategoryName = tvCategoryName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root carries no layout params until it is added to a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_category, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCategoryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single lookup, the only possible failure is a missing tvCategoryName,
            // reported by its resource name below.
            id = R.id.tvCategoryName;
            TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
            if (tvCategoryName == null) {
                break missingId;
            }

            // The root must be a LinearLayout or the cast throws ClassCastException.
            return new ItemCategoryBinding((LinearLayout) rootView, tvCategoryName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
