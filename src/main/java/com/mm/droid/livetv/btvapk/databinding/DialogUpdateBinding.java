/*
 * Wraps the view tree inflated from the dialog_update layout and exposes its eight child views as
 * typed public fields, so callers need no findViewById calls. Both inflate overloads inflate the
 * layout and hand the root to bind. bind looks up every child by id and builds the instance
 * through the private constructor. Because the constructor is private and bind returns only after
 * all lookups succeed, every public field of a returned binding is non-null. getRoot returns the
 * LinearLayout root, the view to place on screen.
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
import androidx.viewbinding.ViewBindings;

import com.mm.droid.livetv.btvapk.R;

public final class DialogUpdateBinding {
    @NonNull
    public final Button btnLater;
    @NonNull
    public final Button btnUpdate;
    @NonNull
    public final LinearLayout buttonsContainer;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final LinearLayout progressContainer;
    @NonNull
    public final TextView tvProgressText;
    @NonNull
    public final TextView tvUpdateTitle;
    @NonNull
    public final TextView tvVersionInfo;
    /**
     * Kept private and reached only through getRoot; it is the very view passed to bind, cast to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    private DialogUpdateBinding(@NonNull LinearLayout rootView,
                                @NonNull Button btnLater,
                                @NonNull Button btnUpdate,
                                @NonNull LinearLayout buttonsContainer,
                                @NonNull ProgressBar progressBar,
                                @NonNull LinearLayout progressContainer,
                                @NonNull TextView tvProgressText,
                                @NonNull TextView tvUpdateTitle,
                                @NonNull TextView tvVersionInfo) {
        this.rootView = rootView;
        this.btnLater = btnLater;
        this.btnUpdate = btnUpdate;
        this.buttonsContainer = buttonsContainer;
        this.progressBar = progressBar;
        this.progressContainer = progressContainer;
        this.tvProgressText = tvProgressText;
        this.tvUpdateTitle = tvUpdateTitle;
        this.tvVersionInfo = tvVersionInfo;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false); with no parent the inflater does not generate layout
     * params for the root, so it has none until a container adds it.
     */
    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is always false so the inflater returns the inflated root rather than the
        // parent. Passing the parent still lets the inflater build layout params of the parent's
        // type for the root.
        View root = inflater.inflate(R.layout.dialog_update, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogUpdateBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the first view that
        // was not found.
        int id;
        // Labeled block: each failed lookup breaks out to the throw below, and only a run where
        // all eight lookups succeed reaches the return.
        missingId: {
            id = R.id.btnLater;
            Button btnLater = ViewBindings.findChildViewById(rootView, id);
            if (btnLater == null) {
                break missingId;
            }

            id = R.id.btnUpdate;
            Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdate == null) {
                break missingId;
            }

            id = R.id.buttonsContainer;
            LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainer == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.progressContainer;
            LinearLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
            if (progressContainer == null) {
                break missingId;
            }

            id = R.id.tvProgressText;
            TextView tvProgressText = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressText == null) {
                break missingId;
            }

            id = R.id.tvUpdateTitle;
            TextView tvUpdateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUpdateTitle == null) {
                break missingId;
            }

            id = R.id.tvVersionInfo;
            TextView tvVersionInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvVersionInfo == null) {
                break missingId;
            }

            // The cast requires the passed view to be a LinearLayout; any other view type throws
            // ClassCastException.
            return new DialogUpdateBinding((LinearLayout) rootView, btnLater, btnUpdate,
                    buttonsContainer, progressBar, progressContainer, tvProgressText, tvUpdateTitle,
                    tvVersionInfo);
        }
        // Example: if btnLater and btnUpdate are found but buttonsContainer is not, id is
        // R.id.buttonsContainer here. The message ends with its full resource name in
        // package:id/buttonsContainer form, and the later five views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
