/*
 * Binds the activity_login layout to typed, final references. inflate leads into bind, bind fills
 * the private constructor, and the first missing id aborts the whole process with a
 * NullPointerException that names it. Unlike the other views, the root is also exposed as a public
 * field.
 */
package com.mm.droid.livetv.btvapk.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.mm.droid.livetv.btvapk.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final AppCompatButton btnAssinar;

  @NonNull
  public final LinearLayout cardQrcode;

  @NonNull
  public final EditText editTextCode;

  @NonNull
  public final ImageView ivBgLogin;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final AppCompatButton loginButtonUserPass;

  @NonNull
  public final ProgressBar loginProgress;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView. The root is public here under its own name, so
   * getRoot() and loginRoot return the same view.
   */
  @NonNull
  public final ConstraintLayout loginRoot;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAssinar, @NonNull LinearLayout cardQrcode,
      @NonNull EditText editTextCode, @NonNull ImageView ivBgLogin, @NonNull ImageView ivLogo,
      @NonNull ImageView ivQrcode, @NonNull AppCompatButton loginButtonUserPass,
      @NonNull ProgressBar loginProgress, @NonNull ConstraintLayout loginRoot) {
    this.rootView = rootView;
    this.btnAssinar = btnAssinar;
    this.cardQrcode = cardQrcode;
    this.editTextCode = editTextCode;
    this.ivBgLogin = ivBgLogin;
    this.ivLogo = ivLogo;
    this.ivQrcode = ivQrcode;
    this.loginButtonUserPass = loginButtonUserPass;
    this.loginProgress = loginProgress;
    this.loginRoot = loginRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout params while bind still receives the new root
    // rather than the parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in the order written, and only the first absent id is reported.
    missingId: {
      id = R.id.btnAssinar;
      AppCompatButton btnAssinar = ViewBindings.findChildViewById(rootView, id);
      if (btnAssinar == null) {
        break missingId;
      }

      id = R.id.cardQrcode;
      LinearLayout cardQrcode = ViewBindings.findChildViewById(rootView, id);
      if (cardQrcode == null) {
        break missingId;
      }

      id = R.id.editTextCode;
      EditText editTextCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextCode == null) {
        break missingId;
      }

      id = R.id.ivBgLogin;
      ImageView ivBgLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivBgLogin == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivQrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.loginButtonUserPass;
      AppCompatButton loginButtonUserPass = ViewBindings.findChildViewById(rootView, id);
      if (loginButtonUserPass == null) {
        break missingId;
      }

      id = R.id.loginProgress;
      ProgressBar loginProgress = ViewBindings.findChildViewById(rootView, id);
      if (loginProgress == null) {
        break missingId;
      }

      // Not looked up by id: ViewBindings.findChildViewById never returns the root, so the root is
      // taken directly from the argument by a cast.
      ConstraintLayout loginRoot = (ConstraintLayout) rootView;

      // Both ConstraintLayout casts apply to the same object. A root of another class throws
      // ClassCastException here, after all lookups have passed.
      return new ActivityLoginBinding((ConstraintLayout) rootView, btnAssinar, cardQrcode,
          editTextCode, ivBgLogin, ivLogo, ivQrcode, loginButtonUserPass, loginProgress, loginRoot);
    }
    // If loginProgress is absent, for example, id still holds R.id.loginProgress, and the message
    // ends with "<package>:id/loginProgress".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
