/*
 * Binds item_league_tab_new, whose root is itself a TextView, so there are no child lookups. The
 * only field is the root, and bind just checks it for null and casts it.
 */
package com.mm.droid.livetv.btvapk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mm.droid.livetv.btvapk.R;

public final class ItemLeagueTabNewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * Private, so instances come only from bind.
     */
    private ItemLeagueTabNewBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLeagueTabNewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLeagueTabNewBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot false makes the inflater return the TextView root rather than the parent; a
        // true attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_league_tab_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLeagueTabNewBinding bind(@NonNull View rootView) {
        // With no child lookup to fail, a null root would otherwise be cast and stored without
        // error; the message is the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is not a TextView.
        return new ItemLeagueTabNewBinding((TextView) rootView);
    }
}
