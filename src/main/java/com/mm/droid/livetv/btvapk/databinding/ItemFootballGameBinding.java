/*
 * Binds item_football_game to public final fields: a ConstraintLayout root with three ImageViews,
 * six TextViews and a LinearLayout. inflate builds the view tree and hands its root to bind, which
 * looks up the ten children in declaration order. The first id not found ends the search and
 * raises a NullPointerException carrying that id's resource name. Only a complete set of ten
 * reaches the private constructor, so the fields of a returned binding are never null and can be
 * used directly.
 */
package com.mm.droid.livetv.btvapk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mm.droid.livetv.btvapk.R;

public final class ItemFootballGameBinding {
    @NonNull
    public final ImageView ivAwayLogo;
    @NonNull
    public final ImageView ivChannelLogo;
    @NonNull
    public final ImageView ivHomeLogo;
    @NonNull
    public final TextView tvAwayName;
    @NonNull
    public final TextView tvCompetitionDate;
    @NonNull
    public final TextView tvCompetitionName;
    @NonNull
    public final TextView tvHomeName;
    @NonNull
    public final TextView tvStatusBadge;
    @NonNull
    public final TextView tvVsScore;
    @NonNull
    public final LinearLayout vsContainer;
    /**
     * Private root view, the same object bind received, returned as a ConstraintLayout by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ItemFootballGameBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull ImageView ivAwayLogo,
                                    @NonNull ImageView ivChannelLogo,
                                    @NonNull ImageView ivHomeLogo,
                                    @NonNull TextView tvAwayName,
                                    @NonNull TextView tvCompetitionDate,
                                    @NonNull TextView tvCompetitionName,
                                    @NonNull TextView tvHomeName,
                                    @NonNull TextView tvStatusBadge,
                                    @NonNull TextView tvVsScore,
                                    @NonNull LinearLayout vsContainer) {
        this.rootView = rootView;
        this.ivAwayLogo = ivAwayLogo;
        this.ivChannelLogo = ivChannelLogo;
        this.ivHomeLogo = ivHomeLogo;
        this.tvAwayName = tvAwayName;
        this.tvCompetitionDate = tvCompetitionDate;
        this.tvCompetitionName = tvCompetitionName;
        this.tvHomeName = tvHomeName;
        this.tvStatusBadge = tvStatusBadge;
        this.tvVsScore = tvVsScore;
        this.vsContainer = vsContainer;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFootballGameBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach, so the root gets no layout params from any
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFootballGameBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The inflater is never asked to attach, so it returns the item root; attaching happens in
        // the next step only when requested.
        View root = inflater.inflate(R.layout.item_football_game, parent, false);
        // When true, parent must be non-null or addView throws NullPointerException; the root is
        // added with the layout params the inflater built from that parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFootballGameBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup; after a break it holds the id that could not be found.
        int id;
        // Labeled block used as an early exit: every null result jumps past the return to the
        // throw.
        missingId: {
            id = R.id.ivAwayLogo;
            ImageView ivAwayLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivAwayLogo == null) {
                break missingId;
            }

            id = R.id.ivChannelLogo;
            ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivChannelLogo == null) {
                break missingId;
            }

            id = R.id.ivHomeLogo;
            ImageView ivHomeLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivHomeLogo == null) {
                break missingId;
            }

            id = R.id.tvAwayName;
            TextView tvAwayName = ViewBindings.findChildViewById(rootView, id);
            if (tvAwayName == null) {
                break missingId;
            }

            id = R.id.tvCompetitionDate;
            TextView tvCompetitionDate = ViewBindings.findChildViewById(rootView, id);
            if (tvCompetitionDate == null) {
                break missingId;
            }

            id = R.id.tvCompetitionName;
            TextView tvCompetitionName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompetitionName == null) {
                break missingId;
            }

            id = R.id.tvHomeName;
            TextView tvHomeName = ViewBindings.findChildViewById(rootView, id);
            if (tvHomeName == null) {
                break missingId;
            }

            id = R.id.tvStatusBadge;
            TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusBadge == null) {
                break missingId;
            }

            id = R.id.tvVsScore;
            TextView tvVsScore = ViewBindings.findChildViewById(rootView, id);
            if (tvVsScore == null) {
                break missingId;
            }

            id = R.id.vsContainer;
            LinearLayout vsContainer = ViewBindings.findChildViewById(rootView, id);
            if (vsContainer == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed to bind is not a ConstraintLayout.
            return new ItemFootballGameBinding((ConstraintLayout) rootView, ivAwayLogo, ivChannelLogo,
                    ivHomeLogo, tvAwayName, tvCompetitionDate, tvCompetitionName, tvHomeName,
                    tvStatusBadge, tvVsScore, vsContainer);
        }
        // Example: a root lacking ivHomeLogo stops at the third lookup. id is R.id.ivHomeLogo, so
        // the message names it, and the last seven views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
