/*
 * Binds the ConstraintLayout root of R.layout.layout_football_page to its five child views: two
 * RecyclerViews, a ProgressBar, a LinearLayout and a plain View. The inflate overloads build the
 * view tree and hand it to bind. bind looks up each ID in field order and throws on the first one
 * it cannot find, so a binding is only created when all five views are present.
 */
package com.mm.droid.livetv.btvapk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.droid.livetv.btvapk.R;

public final class LayoutFootballPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyContainer;

  /**
   * Declared as plain View, so any view class with id football_divider passes the lookup.
   */
  @NonNull
  public final View footballDivider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvFootballGames;

  @NonNull
  public final RecyclerView rvLeaguesVertical;

  private LayoutFootballPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyContainer, @NonNull View footballDivider,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvFootballGames,
      @NonNull RecyclerView rvLeaguesVertical) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.footballDivider = footballDivider;
    this.progressBar = progressBar;
    this.rvFootballGames = rvFootballGames;
    this.rvLeaguesVertical = rvLeaguesVertical;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFootballPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is created detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFootballPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; parent contributes only LayoutParams unless attachToParent
    // adds the view by hand, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_football_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFootballPageBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds the missing view's ID.
    int id;
    missingId: {
      // The XML id empty_container maps to the field emptyContainer; a view with that id that is
      // not a LinearLayout fails on this assignment with ClassCastException.
      id = R.id.empty_container;
      LinearLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.football_divider;
      View footballDivider = ViewBindings.findChildViewById(rootView, id);
      if (footballDivider == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvFootballGames;
      RecyclerView rvFootballGames = ViewBindings.findChildViewById(rootView, id);
      if (rvFootballGames == null) {
        break missingId;
      }

      id = R.id.rvLeaguesVertical;
      RecyclerView rvLeaguesVertical = ViewBindings.findChildViewById(rootView, id);
      if (rvLeaguesVertical == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new LayoutFootballPageBinding((ConstraintLayout) rootView, emptyContainer,
          footballDivider, progressBar, rvFootballGames, rvLeaguesVertical);
    }
    // Example: if rvFootballGames is missing, id is R.id.rvFootballGames and rvLeaguesVertical is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
