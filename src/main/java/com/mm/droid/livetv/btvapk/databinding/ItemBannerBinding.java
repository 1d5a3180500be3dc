/*
 * Binds the item_banner layout to typed fields; its FrameLayout root holds an ImageView and a
 * media3 PlayerView. inflate turns the layout into views and passes the root to bind. bind fetches
 * both children by id and throws naming the first one absent. The private constructor is called
 * only after both are found, so neither field is ever null.
 */
package com.mm.droid.livetv.btvapk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBindings;

import com.mm.droid.livetv.btvapk.R;

public final class ItemBannerBinding {
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final PlayerView vvBanner;
    @NonNull
    private final FrameLayout rootView;

    private ItemBannerBinding(@NonNull FrameLayout rootView,
                              @NonNull ImageView ivBanner,
                              @NonNull PlayerView vvBanner) {
        this.rootView = rootView;
        this.ivBanner = ivBanner;
        this.vvBanner = vvBanner;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflated without attaching so the call returns the layout root; attachToParent then adds
        // it by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBannerBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order; if ivBanner is missing, vvBanner is never searched and the
        // message names ivBanner.
        missingId: {
            id = R.id.ivBanner;
            ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
            if (ivBanner == null) {
                break missingId;
            }

            id = R.id.vvBanner;
            PlayerView vvBanner = ViewBindings.findChildViewById(rootView, id);
            if (vvBanner == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a FrameLayout.
            return new ItemBannerBinding((FrameLayout) rootView, ivBanner, vvBanner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
