/*
 * Gives the trial screen typed access to its button, progress bar and text link. bind looks each
 * of them up by id and leaves the labelled block at the first one that is missing, then throws
 * with that view's resource name. Otherwise it builds the binding around the LinearLayout root.
 * Both inflate overloads end in bind, so the same checks cover freshly inflated views and existing
 * ones.
 */
package com.mm.droid.livetv.btvapk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.droid.livetv.btvapk.R;

/**
 * Binding for activity_splash_test: the free-trial button, the "Já tenho conta" link and the
 * request's progress bar, under a LinearLayout root.
 */
public final class ActivitySplashTestBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final Button btnAproveiteAgora;
    @NonNull
    public final ProgressBar progressTest;
    @NonNull
    public final TextView tvJaTenhoConta;

    /**
     * Private, so every instance comes from bind with all three views already found.
     */
    private ActivitySplashTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnAproveiteAgora,
                                      @NonNull ProgressBar progressTest, @NonNull TextView tvJaTenhoConta) {
        this.rootView = rootView;
        this.btnAproveiteAgora = btnAproveiteAgora;
        this.progressTest = progressTest;
        this.tvJaTenhoConta = tvJaTenhoConta;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashTestBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind
        // expects; when attachToParent is true the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_splash_test, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashTestBinding bind(@NonNull View rootView) {
        // Tracks the id under lookup so the failure path can report it.
        int id;
        missingId: {
            id = R.id.btnAproveiteAgora;
            Button btnAproveiteAgora = ViewBindings.findChildViewById(rootView, id);
            if (btnAproveiteAgora == null) {
                break missingId;
            }
            id = R.id.progressTest;
            ProgressBar progressTest = ViewBindings.findChildViewById(rootView, id);
            if (progressTest == null) {
                break missingId;
            }
            id = R.id.tvJaTenhoConta;
            TextView tvJaTenhoConta = ViewBindings.findChildViewById(rootView, id);
            if (tvJaTenhoConta == null) {
                break missingId;
            }
            // A root that is not a LinearLayout fails this cast.
            return new ActivitySplashTestBinding((LinearLayout) rootView, btnAproveiteAgora,
                    progressTest, tvJaTenhoConta);
        }
        // Reached only through a break; the name looks like
        // com.mm.droid.livetv.btvapk:id/progressTest.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
