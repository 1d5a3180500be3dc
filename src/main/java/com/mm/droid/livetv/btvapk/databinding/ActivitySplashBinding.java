/*
 * Gives the splash screen typed access to four views: the video, the background image, the loading
 * container and the status text. inflate reads the layout, and bind checks each child by id before
 * the constructor stores them. A layout missing any of the four therefore never yields a binding.
 * getRoot returns the FrameLayout root for setContentView.
 */
package com.mm.droid.livetv.btvapk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.droid.livetv.btvapk.R;

/**
 * Binding for activity_splash: the logo video, the config's background image, and the loading
 * container with its status line, under a FrameLayout root.
 */
public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView ivSplashBg;
    @NonNull
    public final FrameLayout loadingContainer;
    @NonNull
    public final TextView tvLoadingStatus;
    @NonNull
    public final VideoView videoSplash;

    /**
     * Private; its arguments come only from bind after all four lookups have succeeded, so none of
     * them is null.
     */
    private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSplashBg,
                                  @NonNull FrameLayout loadingContainer,
                                  @NonNull TextView tvLoadingStatus, @NonNull VideoView videoSplash) {
        this.rootView = rootView;
        this.ivSplashBg = ivSplashBg;
        this.loadingContainer = loadingContainer;
        this.tvLoadingStatus = tvLoadingStatus;
        this.videoSplash = videoSplash;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that root is the layout's own FrameLayout, which
        // bind casts; attaching, when asked, is done afterwards with addView and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this block means the view whose id is held in id was not found; the
        // lookups stop at the first gap, so only one missing view is reported even when several
        // are absent.
        missingId: {
            id = R.id.ivSplashBg;
            ImageView ivSplashBg = ViewBindings.findChildViewById(rootView, id);
            if (ivSplashBg == null) {
                break missingId;
            }
            id = R.id.loadingContainer;
            FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (loadingContainer == null) {
                break missingId;
            }
            id = R.id.tvLoadingStatus;
            TextView tvLoadingStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadingStatus == null) {
                break missingId;
            }
            id = R.id.videoSplash;
            VideoView videoSplash = ViewBindings.findChildViewById(rootView, id);
            if (videoSplash == null) {
                break missingId;
            }
            // The cast requires the root to be a FrameLayout.
            return new ActivitySplashBinding((FrameLayout) rootView, ivSplashBg, loadingContainer,
                    tvLoadingStatus, videoSplash);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
