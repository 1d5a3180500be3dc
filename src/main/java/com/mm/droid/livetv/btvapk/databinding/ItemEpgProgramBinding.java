/*
 * Binds item_epg_program, a ConstraintLayout root with twelve required children, to public final
 * fields. The children are two LinearLayouts, a FrameLayout, a plain View, two ImageViews and six
 * TextViews. inflate creates the tree and defers to bind, which searches the twelve ids in
 * declaration order. It builds the instance through the private constructor only when every search
 * succeeds; otherwise it throws with the resource name of the first missing id. Callers can
 * therefore read every field without null checks.
 */
package com.mm.droid.livetv.btvapk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.mm.droid.livetv.btvapk.R;

public final class ItemEpgProgramBinding {
    @NonNull
    public final LinearLayout btnReminder;
    @NonNull
    public final LinearLayout btnWatch;
    @NonNull
    public final FrameLayout buttonsContainer;
    /**
     * Typed as plain View, so bind only requires a view with this id to exist, whatever its class;
     * callers must cast to use subclass methods.
     */
    @NonNull
    public final View indicatorCurrent;
    @NonNull
    public final ImageView ivReminderIcon;
    @NonNull
    public final ImageView ivWatchIcon;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvProgramSubtitle;
    @NonNull
    public final TextView tvProgramTime;
    @NonNull
    public final TextView tvProgramTitle;
    @NonNull
    public final TextView tvReminder;
    @NonNull
    public final TextView tvWatch;
    /**
     * Private; exposed only through getRoot as a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private ItemEpgProgramBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull LinearLayout btnReminder,
                                  @NonNull LinearLayout btnWatch,
                                  @NonNull FrameLayout buttonsContainer,
                                  @NonNull View indicatorCurrent,
                                  @NonNull ImageView ivReminderIcon,
                                  @NonNull ImageView ivWatchIcon,
                                  @NonNull TextView tvDuration,
                                  @NonNull TextView tvProgramSubtitle,
                                  @NonNull TextView tvProgramTime,
                                  @NonNull TextView tvProgramTitle,
                                  @NonNull TextView tvReminder,
                                  @NonNull TextView tvWatch) {
        this.rootView = rootView;
        this.btnReminder = btnReminder;
        this.btnWatch = btnWatch;
        this.buttonsContainer = buttonsContainer;
        this.indicatorCurrent = indicatorCurrent;
        this.ivReminderIcon = ivReminderIcon;
        this.ivWatchIcon = ivWatchIcon;
        this.tvDuration = tvDuration;
        this.tvProgramSubtitle = tvProgramSubtitle;
        this.tvProgramTime = tvProgramTime;
        this.tvProgramTitle = tvProgramTitle;
        this.tvReminder = tvReminder;
        this.tvWatch = tvWatch;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemEpgProgramBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): the root comes back detached and without parent
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemEpgProgramBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params for the
        // root from the parent's type while still returning the root itself.
        View root = inflater.inflate(R.layout.item_epg_program, parent, false);
        // Requires a non-null parent when true; addView on null throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemEpgProgramBinding bind(@NonNull View rootView) {
        // Tracks the id being searched so the throw reports the first failure.
        int id;
        // All twelve lookups share one labeled block; any null exits to the throw below, and
        // lookups after the failing one do not run.
        missingId: {
            id = R.id.btnReminder;
            LinearLayout btnReminder = ViewBindings.findChildViewById(rootView, id);
            if (btnReminder == null) {
                break missingId;
            }

            id = R.id.btnWatch;
            LinearLayout btnWatch = ViewBindings.findChildViewById(rootView, id);
            if (btnWatch == null) {
                break missingId;
            }

            id = R.id.buttonsContainer;
            FrameLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
            if (buttonsContainer == null) {
                break missingId;
            }

            id = R.id.indicatorCurrent;
            // The generic lookup accepts any View here, so this check tests only presence, not
            // type.
            View indicatorCurrent = ViewBindings.findChildViewById(rootView, id);
            if (indicatorCurrent == null) {
                break missingId;
            }

            id = R.id.ivReminderIcon;
            ImageView ivReminderIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivReminderIcon == null) {
                break missingId;
            }

            id = R.id.ivWatchIcon;
            ImageView ivWatchIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivWatchIcon == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvProgramSubtitle;
            TextView tvProgramSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProgramSubtitle == null) {
                break missingId;
            }

            id = R.id.tvProgramTime;
            TextView tvProgramTime = ViewBindings.findChildViewById(rootView, id);
            if (tvProgramTime == null) {
                break missingId;
            }

            id = R.id.tvProgramTitle;
            TextView tvProgramTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvProgramTitle == null) {
                break missingId;
            }

            id = R.id.tvReminder;
            TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
            if (tvReminder == null) {
                break missingId;
            }

            id = R.id.tvWatch;
            TextView tvWatch = ViewBindings.findChildViewById(rootView, id);
            if (tvWatch == null) {
                break missingId;
            }

            // Casting the root requires a ConstraintLayout; other root types throw
            // ClassCastException.
            return new ItemEpgProgramBinding((ConstraintLayout) rootView, btnReminder, btnWatch,
                    buttonsContainer, indicatorCurrent, ivReminderIcon, ivWatchIcon, tvDuration,
                    tvProgramSubtitle, tvProgramTime, tvProgramTitle, tvReminder, tvWatch);
        }
        // Example: if the first eleven views are found but tvWatch is not, id equals R.id.tvWatch
        // and the message ends with its name in package:id/tvWatch form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
