/*
 * Binds item_league_vertical, a LinearLayout root with a single TextView, so the tvLeagueName
 * field is looked up only once. inflate produces the tree and passes its root to bind. bind either
 * returns a binding holding that view or throws naming the missing id.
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

public final class ItemLeagueVerticalBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView tvLeagueName;

    private ItemLeagueVerticalBinding(@NonNull LinearLayout rootView,
                                      @NonNull TextView tvLeagueName) {
        this.rootView = rootView;
        this.tvLeagueName = tvLeagueName;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLeagueVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach: the root gets no layout params until a container adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemLeagueVerticalBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // attachToRoot is false so the inflated root comes back; attaching it by hand requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_league_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLeagueVerticalBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // There is only one lookup, so a failure here always reports tvLeagueName.
            id = R.id.tvLeagueName;
            TextView tvLeagueName = ViewBindings.findChildViewById(rootView, id);
            if (tvLeagueName == null) {
                break missingId;
            }

            // Requires the root to be a LinearLayout, else ClassCastException is thrown.
            return new ItemLeagueVerticalBinding((LinearLayout) rootView, tvLeagueName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
