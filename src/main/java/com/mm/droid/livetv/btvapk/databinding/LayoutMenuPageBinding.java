/*
 * Binds the LinearLayout root of R.layout.layout_menu_page to typed references for sixteen child
 * views. They include two TvChannelListView instances from the app's ui package, a GridLayout, an
 * ImageView, several TextViews and some container layouts. inflate builds the tree and delegates
 * to bind, which looks up IDs in field order and throws NullPointerException naming the first ID
 * it cannot find. A returned binding therefore has all sixteen references set. The fields, the
 * constructor parameters and the lookups share one order that has to stay in step.
 */
package com.mm.droid.livetv.btvapk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.droid.livetv.btvapk.R;
import com.mm.droid.livetv.btvapk.ui.TvChannelListView;

public final class LayoutMenuPageBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The btn fields are declared as TextView, so the layout may use TextView or any subclass for
   * these ids.
   */
  @NonNull
  public final TextView btnMenuFavoritos;

  @NonNull
  public final TextView btnMenuMobile;

  @NonNull
  public final TextView btnMenuPesquisar;

  @NonNull
  public final TextView btnUpdateQr;

  @NonNull
  public final ImageView ivQrCode;

  /**
   * The only key with a field of its own; any other child of keyboardGrid has to be reached
   * through keyboardGrid itself.
   */
  @NonNull
  public final TextView keyA;

  @NonNull
  public final GridLayout keyboardGrid;

  @NonNull
  public final LinearLayout layoutMenuAppMovel;

  @NonNull
  public final FrameLayout layoutMenuFavoritos;

  @NonNull
  public final LinearLayout layoutMenuPesquisar;

  /**
   * TvChannelListView is the app's own view class, so the layout must declare that class or a
   * subclass for this id, or the cast in bind fails.
   */
  @NonNull
  public final TvChannelListView lvMenuFavorites;

  @NonNull
  public final TvChannelListView lvSearchResults;

  /**
   * Looked up by the XML id menu_content_container; menuSidebar is likewise found by menu_sidebar.
   */
  @NonNull
  public final FrameLayout menuContentContainer;

  @NonNull
  public final LinearLayout menuSidebar;

  @NonNull
  public final TextView tvNoFavoritesMsg;

  @NonNull
  public final TextView tvSearchQuery;

  /**
   * Private, so only bind creates instances; it stores the arguments as given without checking
   * them.
   */
  private LayoutMenuPageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnMenuFavoritos, @NonNull TextView btnMenuMobile,
      @NonNull TextView btnMenuPesquisar, @NonNull TextView btnUpdateQr,
      @NonNull ImageView ivQrCode, @NonNull TextView keyA, @NonNull GridLayout keyboardGrid,
      @NonNull LinearLayout layoutMenuAppMovel, @NonNull FrameLayout layoutMenuFavoritos,
      @NonNull LinearLayout layoutMenuPesquisar, @NonNull TvChannelListView lvMenuFavorites,
      @NonNull TvChannelListView lvSearchResults, @NonNull FrameLayout menuContentContainer,
      @NonNull LinearLayout menuSidebar, @NonNull TextView tvNoFavoritesMsg,
      @NonNull TextView tvSearchQuery) {
    this.rootView = rootView;
    this.btnMenuFavoritos = btnMenuFavoritos;
    this.btnMenuMobile = btnMenuMobile;
    this.btnMenuPesquisar = btnMenuPesquisar;
    this.btnUpdateQr = btnUpdateQr;
    this.ivQrCode = ivQrCode;
    this.keyA = keyA;
    this.keyboardGrid = keyboardGrid;
    this.layoutMenuAppMovel = layoutMenuAppMovel;
    this.layoutMenuFavoritos = layoutMenuFavoritos;
    this.layoutMenuPesquisar = layoutMenuPesquisar;
    this.lvMenuFavorites = lvMenuFavorites;
    this.lvSearchResults = lvSearchResults;
    this.menuContentContainer = menuContentContainer;
    this.menuSidebar = menuSidebar;
    this.tvNoFavoritesMsg = tvNoFavoritesMsg;
    this.tvSearchQuery = tvSearchQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false), which leaves the root detached and without
    // parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the view is added by hand only when attachToParent is true,
    // and that needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_menu_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.btnMenuFavoritos;
      // findChildViewById is generic, so each typed assignment in this block casts its result; a
      // view with the right ID but the wrong class throws ClassCastException rather than the
      // missing-view error.
      TextView btnMenuFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuFavoritos == null) {
        break missingId;
      }

      id = R.id.btnMenuMobile;
      TextView btnMenuMobile = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuMobile == null) {
        break missingId;
      }

      id = R.id.btnMenuPesquisar;
      TextView btnMenuPesquisar = ViewBindings.findChildViewById(rootView, id);
      if (btnMenuPesquisar == null) {
        break missingId;
      }

      id = R.id.btnUpdateQr;
      TextView btnUpdateQr = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdateQr == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.keyA;
      TextView keyA = ViewBindings.findChildViewById(rootView, id);
      if (keyA == null) {
        break missingId;
      }

      id = R.id.keyboardGrid;
      // keyboardGrid must be a GridLayout or a subclass for this assignment to succeed.
      GridLayout keyboardGrid = ViewBindings.findChildViewById(rootView, id);
      if (keyboardGrid == null) {
        break missingId;
      }

      id = R.id.layoutMenuAppMovel;
      LinearLayout layoutMenuAppMovel = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuAppMovel == null) {
        break missingId;
      }

      id = R.id.layoutMenuFavoritos;
      FrameLayout layoutMenuFavoritos = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuFavoritos == null) {
        break missingId;
      }

      id = R.id.layoutMenuPesquisar;
      LinearLayout layoutMenuPesquisar = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenuPesquisar == null) {
        break missingId;
      }

      id = R.id.lvMenuFavorites;
      // This assignment checks that the view is a TvChannelListView; an ordinary list view with
      // this id would fail here.
      TvChannelListView lvMenuFavorites = ViewBindings.findChildViewById(rootView, id);
      if (lvMenuFavorites == null) {
        break missingId;
      }

      id = R.id.lvSearchResults;
      TvChannelListView lvSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (lvSearchResults == null) {
        break missingId;
      }

      id = R.id.menu_content_container;
      FrameLayout menuContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContentContainer == null) {
        break missingId;
      }

      id = R.id.menu_sidebar;
      LinearLayout menuSidebar = ViewBindings.findChildViewById(rootView, id);
      if (menuSidebar == null) {
        break missingId;
      }

      id = R.id.tvNoFavoritesMsg;
      TextView tvNoFavoritesMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvNoFavoritesMsg == null) {
        break missingId;
      }

      id = R.id.tvSearchQuery;
      TextView tvSearchQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchQuery == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; nine of them are TextViews, so a
      // swap would compile and bind the wrong view. The root must be a LinearLayout for the cast.
      return new LayoutMenuPageBinding((LinearLayout) rootView, btnMenuFavoritos, btnMenuMobile,
          btnMenuPesquisar, btnUpdateQr, ivQrCode, keyA, keyboardGrid, layoutMenuAppMovel,
          layoutMenuFavoritos, layoutMenuPesquisar, lvMenuFavorites, lvSearchResults,
          menuContentContainer, menuSidebar, tvNoFavoritesMsg, tvSearchQuery);
    }
    // Example: btnMenuFavoritos is looked up first, so if it and later views are all absent, only
    // R.id.btnMenuFavoritos is named; each call reports a single missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
