/*
 * Wraps the inflated player layout so callers reach its views through typed final fields instead
 * of repeated lookups. Both inflate overloads read the layout and hand its root to bind. bind
 * looks up every required child by id in a fixed order and builds the binding only if all of them
 * are present. The fields are set once in the constructor and never change, so one instance serves
 * the whole life of the view tree. getRoot hands the root back for setContentView or for adding to
 * a parent.
 */
package com.mm.droid.livetv.btvapk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.droid.livetv.btvapk.R;

/**
 * Binding for activity_player: the video, the loading dots, the speed and clock corner, and the
 * bottom overlay with the channel and its EPG now and next, under a FrameLayout root.
 */
public final class ActivityPlayerBinding implements ViewBinding {
    /**
     * The layout's root, kept private and reached through getRoot as the ViewBinding contract
     * requires; the cast in bind fixes its type to FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Every public view from here down is non-null by construction: bind throws before the
     * constructor runs if any of them is absent, so callers never need to null-check these fields.
     */
    @NonNull
    public final LinearLayout controllerOverlay;
    @NonNull
    public final View dot1;
    @NonNull
    public final View dot2;
    @NonNull
    public final LinearLayout epgContainer;
    @NonNull
    public final ImageView ivChannelLogo;
    @NonNull
    public final ImageView ivSpeedIcon;
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final PlayerView playerView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout speedContainer;
    @NonNull
    public final TextView tvChannelNumberName;
    @NonNull
    public final TextView tvCurrentTime;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvEpgNext;
    @NonNull
    public final TextView tvEpgNow;
    @NonNull
    public final TextView tvSpeed;
    @NonNull
    public final TextView tvStartTime;

    /**
     * Private, so an instance can only come from inflate or bind, which make sure every argument
     * was found in the same view tree.
     */
    private ActivityPlayerBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout controllerOverlay,
            @NonNull View dot1,
            @NonNull View dot2,
            @NonNull LinearLayout epgContainer,
            @NonNull ImageView ivChannelLogo,
            @NonNull ImageView ivSpeedIcon,
            @NonNull FrameLayout loadingContainer,
            @NonNull PlayerView playerView,
            @NonNull ProgressBar progressBar,
            @NonNull LinearLayout speedContainer,
            @NonNull TextView tvChannelNumberName,
            @NonNull TextView tvCurrentTime,
            @NonNull TextView tvDuration,
            @NonNull TextView tvEpgNext,
            @NonNull TextView tvEpgNow,
            @NonNull TextView tvSpeed,
            @NonNull TextView tvStartTime) {
        this.rootView = rootView;
        this.controllerOverlay = controllerOverlay;
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.epgContainer = epgContainer;
        this.ivChannelLogo = ivChannelLogo;
        this.ivSpeedIcon = ivSpeedIcon;
        this.loadingContainer = loadingContainer;
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.speedContainer = speedContainer;
        this.tvChannelNumberName = tvChannelNumberName;
        this.tvCurrentTime = tvCurrentTime;
        this.tvDuration = tvDuration;
        this.tvEpgNext = tvEpgNext;
        this.tvEpgNow = tvEpgNow;
        this.tvSpeed = tvSpeed;
        this.tvStartTime = tvStartTime;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root takes no layout params from a container until it is
     * attached, for example by setContentView.
     */
    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, because with true LayoutInflater returns the parent
        // rather than the layout's own root, and bind needs that root; the parent is still passed
        // so the root's layout params are generated from it.
        View root = inflater.inflate(R.layout.activity_player, parent, false);
        // A true attachToParent needs a non-null parent, because the root is then added to it by
        // hand.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayerBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so that when a lookup fails and the labelled
        // block is left, the missing view's id is still known for the message.
        int id;
        // Each break leaves this block at the first missing view, skips the constructor and falls
        // through to the throw; if every lookup succeeds, the method returns from inside the
        // block.
        missingId: {
            id = R.id.controllerOverlay;
            // The lookup searches inside rootView for this id; null means the inflated layout has
            // no view with it.
            LinearLayout controllerOverlay = ViewBindings.findChildViewById(rootView, id);
            if (controllerOverlay == null) {
                break missingId;
            }
            id = R.id.dot1;
            View dot1 = ViewBindings.findChildViewById(rootView, id);
            if (dot1 == null) {
                break missingId;
            }
            id = R.id.dot2;
            View dot2 = ViewBindings.findChildViewById(rootView, id);
            if (dot2 == null) {
                break missingId;
            }
            id = R.id.epgContainer;
            LinearLayout epgContainer = ViewBindings.findChildViewById(rootView, id);
            if (epgContainer == null) {
                break missingId;
            }
            id = R.id.ivChannelLogo;
            ImageView ivChannelLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivChannelLogo == null) {
                break missingId;
            }
            id = R.id.iv_speed_icon;
            ImageView ivSpeedIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivSpeedIcon == null) {
                break missingId;
            }
            id = R.id.loadingContainer;
            FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }
            // Some ids here are snake case, such as player_view and iv_speed_icon, so a field's
            // name does not always spell its id.
            id = R.id.player_view;
            PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
            if (playerView == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.speedContainer;
            LinearLayout speedContainer = ViewBindings.findChildViewById(rootView, id);
            if (speedContainer == null) {
                break missingId;
            }
            id = R.id.tvChannelNumberName;
            TextView tvChannelNumberName = ViewBindings.findChildViewById(rootView, id);
            if (tvChannelNumberName == null) {
                break missingId;
            }
            id = R.id.tvCurrentTime;
            TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentTime == null) {
                break missingId;
            }
            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }
            id = R.id.tvEpgNext;
            TextView tvEpgNext = ViewBindings.findChildViewById(rootView, id);
            if (tvEpgNext == null) {
                break missingId;
            }
            id = R.id.tvEpgNow;
            TextView tvEpgNow = ViewBindings.findChildViewById(rootView, id);
            if (tvEpgNow == null) {
                break missingId;
            }
            id = R.id.tvSpeed;
            TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvSpeed == null) {
                break missingId;
            }
            id = R.id.tvStartTime;
            TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTime == null) {
                break missingId;
            }
            // The cast expects the root itself to be a FrameLayout; a root of another type fails
            // here with a ClassCastException even when every child was found.
            return new ActivityPlayerBinding((FrameLayout) rootView, controllerOverlay, dot1, dot2, epgContainer, ivChannelLogo, ivSpeedIcon, loadingContainer, playerView, progressBar, speedContainer, tvChannelNumberName, tvCurrentTime, tvDuration, tvEpgNext, tvEpgNow, tvSpeed, tvStartTime);
        }
        // getResourceName gives the full name, such as com.mm.droid.livetv.btvapk:id/dot1, so the
        // message says exactly which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
