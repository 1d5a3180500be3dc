/*
 * Binds the activity_minha_conta layout to typed, final references. Either inflate overload
 * inflates the layout without attaching it, then passes the root to bind. bind resolves each id in
 * a fixed order and passes the found views to the private constructor. The first id it cannot find
 * aborts the build with a NullPointerException that carries that id's resource name.
 */
package com.mm.droid.livetv.btvapk.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mm.droid.livetv.btvapk.R;

public final class ActivityMinhaContaBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton btnSairConta;

  @NonNull
  public final ImageView ivProfileAvatar;

  @NonNull
  public final TextView tvCodigoAtivacao;

  @NonNull
  public final TextView tvCodigoAtivacaoPerfil;

  @NonNull
  public final TextView tvPlano;

  @NonNull
  public final TextView tvRenovacao;

  @NonNull
  public final TextView tvValidadeConta;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only bind calls this, and only with non-null views. Five parameters are TextView, so swapping
   * two arguments would compile but point fields at the wrong views.
   */
  private ActivityMinhaContaBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnSairConta, @NonNull ImageView ivProfileAvatar,
      @NonNull TextView tvCodigoAtivacao, @NonNull TextView tvCodigoAtivacaoPerfil,
      @NonNull TextView tvPlano, @NonNull TextView tvRenovacao, @NonNull TextView tvValidadeConta) {
    this.rootView = rootView;
    this.btnSairConta = btnSairConta;
    this.ivProfileAvatar = ivProfileAvatar;
    this.tvCodigoAtivacao = tvCodigoAtivacao;
    this.tvCodigoAtivacaoPerfil = tvCodigoAtivacaoPerfil;
    this.tvPlano = tvPlano;
    this.tvRenovacao = tvRenovacao;
    this.tvValidadeConta = tvValidadeConta;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMinhaContaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMinhaContaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, so bind works on the inflated root. Attaching
    // happens afterwards, and only if asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_minha_conta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMinhaContaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still naming that view, so the throw below reports it.
    // If both tvPlano and tvRenovacao are absent, only tvPlano is reported.
    missingId: {
      id = R.id.btnSairConta;
      AppCompatButton btnSairConta = ViewBindings.findChildViewById(rootView, id);
      if (btnSairConta == null) {
        break missingId;
      }

      id = R.id.iv_profile_avatar;
      ImageView ivProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileAvatar == null) {
        break missingId;
      }

      id = R.id.tvCodigoAtivacao;
      TextView tvCodigoAtivacao = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigoAtivacao == null) {
        break missingId;
      }

      id = R.id.tvCodigoAtivacaoPerfil;
      TextView tvCodigoAtivacaoPerfil = ViewBindings.findChildViewById(rootView, id);
      if (tvCodigoAtivacaoPerfil == null) {
        break missingId;
      }

      id = R.id.tvPlano;
      TextView tvPlano = ViewBindings.findChildViewById(rootView, id);
      if (tvPlano == null) {
        break missingId;
      }

      id = R.id.tvRenovacao;
      TextView tvRenovacao = ViewBindings.findChildViewById(rootView, id);
      if (tvRenovacao == null) {
        break missingId;
      }

      id = R.id.tvValidadeConta;
      TextView tvValidadeConta = ViewBindings.findChildViewById(rootView, id);
      if (tvValidadeConta == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs after every lookup has passed. A root of another type
      // fails here with ClassCastException, not the missing-view error.
      return new ActivityMinhaContaBinding((ConstraintLayout) rootView, btnSairConta, ivProfileAvatar,
          tvCodigoAtivacao, tvCodigoAtivacaoPerfil, tvPlano, tvRenovacao, tvValidadeConta);
    }
    // getResourceName gives package:type/entry. For example, a missing tvPlano produces "Missing
    // required view with ID: <package>:id/tvPlano".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
