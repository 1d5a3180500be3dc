/*
 * Binds the LinearLayout root of R.layout.item_plano to typed references for its three TextViews,
 * so callers can use tvDescricaoPlano, tvNomePlano and tvValorPlano directly. Both inflate
 * overloads end in bind, which can also be called on a view that is already inflated. bind either
 * returns a binding with every field set or throws, so no field of a returned binding is null.
 */
package com.mm.droid.livetv.btvapk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.droid.livetv.btvapk.R;

public final class ItemPlanoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDescricaoPlano;

  @NonNull
  public final TextView tvNomePlano;

  @NonNull
  public final TextView tvValorPlano;

  private ItemPlanoBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDescricaoPlano,
      @NonNull TextView tvNomePlano, @NonNull TextView tvValorPlano) {
    this.rootView = rootView;
    this.tvDescricaoPlano = tvDescricaoPlano;
    this.tvNomePlano = tvNomePlano;
    this.tvValorPlano = tvValorPlano;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached and gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPlanoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent only supplies LayoutParams unless attachToParent
    // adds the view by hand, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.item_plano, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.tvDescricaoPlano;
      TextView tvDescricaoPlano = ViewBindings.findChildViewById(rootView, id);
      if (tvDescricaoPlano == null) {
        break missingId;
      }

      id = R.id.tvNomePlano;
      TextView tvNomePlano = ViewBindings.findChildViewById(rootView, id);
      if (tvNomePlano == null) {
        break missingId;
      }

      id = R.id.tvValorPlano;
      TextView tvValorPlano = ViewBindings.findChildViewById(rootView, id);
      if (tvValorPlano == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new ItemPlanoBinding((LinearLayout) rootView, tvDescricaoPlano, tvNomePlano,
          tvValorPlano);
    }
    // Example: if tvDescricaoPlano is found but tvNomePlano is not, id is R.id.tvNomePlano and the
    // message ends in a name of the form package:id/tvNomePlano.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
