/*
 * Binds the item_channel layout to public final fields: a ConstraintLayout root with five
 * ImageViews, a ProgressBar and three TextViews. inflate produces the view tree and passes its
 * root to bind. bind searches for the nine children in declaration order and stops at the first id
 * not found, throwing with that id's resource name. Only after all nine are found does bind call
 * the private constructor, so an instance never holds a null view. bind can also be called
 * directly on a root that was inflated elsewhere.
 */
package com.mm.droid.livetv.btvapk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mm.droid.livetv.btvapk.R;

public final class ItemChannelBinding {
    @NonNull
    public final ImageView iconePlaybackFixo;
    @NonNull
    public final ImageView ivCatchup;
    @NonNull
    public final ImageView ivChannelLogo;
    @NonNull
    public final ImageView ivFavorite;
    @NonNull
    public final ImageView ivPlayingIndicator;
    @NonNull
    public final ProgressBar pbEpgProgress;
    @NonNull
    public final TextView tvChannelName;
    @NonNull
    public final TextView tvChannelNum;
    @NonNull
    public final TextView tvEpgInfo;
    /**
     * Private root; getRoot returns the same ConstraintLayout that bind received.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ItemChannelBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ImageView iconePlaybackFixo,
                               @NonNull ImageView ivCatchup,
                               @NonNull ImageView ivChannelLogo,
                               @NonNull ImageView ivFavorite,
                               @NonNull ImageView ivPlayingIndicator,
                               @NonNull ProgressBar pbEpgProgress,
                               @NonNull TextView tvChannelName,
                               @NonNull TextView tvChannelNum,
                               @NonNull TextView tvEpgInfo) {
        this.rootView = rootView;
        this.iconePlaybackFixo = iconePlaybackFixo;
        this.ivCatchup = ivCatchup;
        this.ivChannelLogo = ivChannelLogo;
        this.ivFavorite = ivFavorite;
        this.ivPlayingIndicator = ivPlayingIndicator;
        this.pbEpgProgress = pbEpgProgress;
        this.tvChannelName = tvChannelName;
        this.tvChannelNum = tvChannelNum;
        this.tvEpgInfo = tvEpgInfo;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload equal to inflate(inflater, null, false), so the root is neither
        // attached nor given parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemChannelBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is always false so the return value is the item root, not the parent; bind
        // then searches the item's own tree.
        View root = inflater.inflate(R.layout.item_channel, parent, false);
        // A true flag with a null parent fails with NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemChannelBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the throw below reports exactly the id that failed.
        int id;
        // Example: a layout lacking ivFavorite passes the first three lookups and breaks at the
        // fourth with id set to R.id.ivFavorite. The later five views are never searched.
        missingId: {
            id = R.id.iconePlaybackFixo;
            ImageView iconePlaybackFixo = ViewBindings.findChildViewById(rootView, id);
            if (iconePlaybackFixo == null) {
                break missingId;
            }

            id = R.id.ivCatchup;
            ImageView ivCatchup = ViewBindings.findChildViewById(rootView, id);
            if (ivCatchup == null) {
                break missingId;
            }

            id = R.id.ivChannelLogo;
            ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivChannelLogo == null) {
                break missingId;
            }

            id = R.id.ivFavorite;
            ImageView ivFavorite = ViewBindings.findChildViewById(rootView, id);
            if (ivFavorite == null) {
                break missingId;
            }

            id = R.id.ivPlayingIndicator;
            ImageView ivPlayingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (ivPlayingIndicator == null) {
                break missingId;
            }

            id = R.id.pbEpgProgress;
            ProgressBar pbEpgProgress = ViewBindings.findChildViewById(rootView, id);
            if (pbEpgProgress == null) {
                break missingId;
            }

            id = R.id.tvChannelName;
            TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelName == null) {
                break missingId;
            }

            id = R.id.tvChannelNum;
            TextView tvChannelNum = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelNum == null) {
                break missingId;
            }

            id = R.id.tvEpgInfo;
            TextView tvEpgInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvEpgInfo == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root; a wrong view type throws
            // ClassCastException rather than the missing-view error.
            return new ItemChannelBinding((ConstraintLayout) rootView, iconePlaybackFixo, ivCatchup,
                    ivChannelLogo, ivFavorite, ivPlayingIndicator, pbEpgProgress, tvChannelName,
                    tvChannelNum, tvEpgInfo);
        }
        // getResourceName turns the numeric id into its package:type/name form so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
