/*
 * Gives the recharge screen typed access to six views: the plan list, the QR image and its loading
 * indicator, the copy button, and the contact row with its number. The two inflate overloads read
 * the layout and pass its root to bind. bind looks up the children in alphabetical id order, stops
 * at the first absent one and names it in a NullPointerException. The fields never change after
 * construction, so one instance serves the activity for its whole life.
 */
package com.mm.droid.livetv.btvapk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.droid.livetv.btvapk.R;

/**
 * Binding for activity_recarga: the plans list, and the PIX answer's views (progress, QR image,
 * WhatsApp contact, copy button), under a LinearLayout root.
 */
public final class ActivityRecargaBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Each public field is set once from a successful lookup in bind and is never null afterwards.
     */
    @NonNull
    public final Button btnCopiarPix;
    @NonNull
    public final ImageView ivQrCode;
    @NonNull
    public final LinearLayout layoutWhatsapp;
    @NonNull
    public final ProgressBar pbPixLoading;
    @NonNull
    public final RecyclerView rvPlanos;
    @NonNull
    public final TextView tvWhatsappNumber;

    /**
     * Reached only through bind, which has already checked every argument.
     */
    private ActivityRecargaBinding(@NonNull LinearLayout rootView, @NonNull Button btnCopiarPix,
                                   @NonNull ImageView ivQrCode, @NonNull LinearLayout layoutWhatsapp,
                                   @NonNull ProgressBar pbPixLoading, @NonNull RecyclerView rvPlanos,
                                   @NonNull TextView tvWhatsappNumber) {
        this.rootView = rootView;
        this.btnCopiarPix = btnCopiarPix;
        this.ivQrCode = ivQrCode;
        this.layoutWhatsapp = layoutWhatsapp;
        this.pbPixLoading = pbPixLoading;
        this.rvPlanos = rvPlanos;
        this.tvWhatsappNumber = tvWhatsappNumber;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRecargaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRecargaBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the returned view is the layout root
        // and not the parent; a true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_recarga, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRecargaBinding bind(@NonNull View rootView) {
        // Records which lookup is running, so the message after the block can name the view that
        // was absent.
        int id;
        missingId: {
            id = R.id.btnCopiarPix;
            Button btnCopiarPix = ViewBindings.findChildViewById(rootView, id);
            if (btnCopiarPix == null) {
                break missingId;
            }
            id = R.id.ivQrCode;
            ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCode == null) {
                break missingId;
            }
            id = R.id.layoutWhatsapp;
            LinearLayout layoutWhatsapp = ViewBindings.findChildViewById(rootView, id);
            if (layoutWhatsapp == null) {
                break missingId;
            }
            id = R.id.pbPixLoading;
            ProgressBar pbPixLoading = ViewBindings.findChildViewById(rootView, id);
            if (pbPixLoading == null) {
                break missingId;
            }
            id = R.id.rvPlanos;
            // No layout manager is set here; RecargaActivity assigns one after inflating.
            RecyclerView rvPlanos = ViewBindings.findChildViewById(rootView, id);
            if (rvPlanos == null) {
                break missingId;
            }
            id = R.id.tvWhatsappNumber;
            TextView tvWhatsappNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvWhatsappNumber == null) {
                break missingId;
            }
            // The root must itself be a LinearLayout; a root of any other type fails this cast.
            return new ActivityRecargaBinding((LinearLayout) rootView, btnCopiarPix, ivQrCode,
                    layoutWhatsapp, pbPixLoading, rvPlanos, tvWhatsappNumber);
        }
        // The resource name reads as package:id/entry, for example
        // com.mm.droid.livetv.btvapk:id/rvPlanos.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
