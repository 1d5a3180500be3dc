/*
 * Binds the ConstraintLayout root of R.layout.layout_epg_sidebar to typed references for its
 * twenty-nine child views: fifteen TextViews, three ImageViews, two ProgressBars, two
 * RecyclerViews, a LinearLayout, a nested ConstraintLayout and five plain Views. Callers get an
 * instance from an inflate overload or from bind on an existing view, and inflate always ends in
 * bind. bind looks the IDs up one after another in field order. It builds the binding only once
 * every lookup has succeeded and throws on the first ID it cannot find, so a returned binding
 * never holds a null view. The field list, the constructor parameters and the lookups in bind
 * follow one shared order.
 */
package com.mm.droid.livetv.btvapk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mm.droid.livetv.btvapk.R;

public final class LayoutEpgSidebarBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBackDetail;

  @NonNull
  public final LinearLayout btnDetailReminder;

  /**
   * A ConstraintLayout below the root, looked up by the XML id detail_panel rather than by the
   * field's name.
   */
  @NonNull
  public final ConstraintLayout detailPanel;

  /**
   * Declared as plain View, so bind only checks that some view with id epg_divider exists,
   * whatever its class; the same holds for headerContainer, nextProgramContainer,
   * nowPlayingContainer and scheduleHeader.
   */
  @NonNull
  public final View epgDivider;

  @NonNull
  public final View headerContainer;

  @NonNull
  public final ImageView ivDetailReminderIcon;

  @NonNull
  public final ImageView ivSidebarChannelLogo;

  @NonNull
  public final View nextProgramContainer;

  @NonNull
  public final View nowPlayingContainer;

  /**
   * progressLoading and progressNow are found under separate IDs, so each refers to its own
   * ProgressBar.
   */
  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final ProgressBar progressNow;

  /**
   * Nothing in this class sets an adapter or a LayoutManager on rvEpgDates or rvEpgPrograms; both
   * lists are handed over exactly as the layout creates them.
   */
  @NonNull
  public final RecyclerView rvEpgDates;

  @NonNull
  public final RecyclerView rvEpgPrograms;

  @NonNull
  public final View scheduleHeader;

  @NonNull
  public final TextView tvChannelNumber;

  @NonNull
  public final TextView tvDetailDesc;

  @NonNull
  public final TextView tvDetailReminder;

  @NonNull
  public final TextView tvDetailTime;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvNextLabel;

  @NonNull
  public final TextView tvNextTime;

  @NonNull
  public final TextView tvNextTitle;

  @NonNull
  public final TextView tvNowLabel;

  @NonNull
  public final TextView tvNowSubtitle;

  @NonNull
  public final TextView tvNowTime;

  @NonNull
  public final TextView tvNowTitle;

  @NonNull
  public final TextView tvProgressPercent;

  @NonNull
  public final TextView tvScheduleLabel;

  @NonNull
  public final TextView tvSidebarChannelName;

  /**
   * Private, so instances come only from bind; it stores each argument as given and does no checks
   * of its own, relying on bind having found every view.
   */
  private LayoutEpgSidebarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBackDetail, @NonNull LinearLayout btnDetailReminder,
      @NonNull ConstraintLayout detailPanel, @NonNull View epgDivider,
      @NonNull View headerContainer, @NonNull ImageView ivDetailReminderIcon,
      @NonNull ImageView ivSidebarChannelLogo, @NonNull View nextProgramContainer,
      @NonNull View nowPlayingContainer, @NonNull ProgressBar progressLoading,
      @NonNull ProgressBar progressNow, @NonNull RecyclerView rvEpgDates,
      @NonNull RecyclerView rvEpgPrograms, @NonNull View scheduleHeader,
      @NonNull TextView tvChannelNumber, @NonNull TextView tvDetailDesc,
      @NonNull TextView tvDetailReminder, @NonNull TextView tvDetailTime,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvNextLabel, @NonNull TextView tvNextTime,
      @NonNull TextView tvNextTitle, @NonNull TextView tvNowLabel, @NonNull TextView tvNowSubtitle,
      @NonNull TextView tvNowTime, @NonNull TextView tvNowTitle,
      @NonNull TextView tvProgressPercent, @NonNull TextView tvScheduleLabel,
      @NonNull TextView tvSidebarChannelName) {
    this.rootView = rootView;
    this.btnBackDetail = btnBackDetail;
    this.btnDetailReminder = btnDetailReminder;
    this.detailPanel = detailPanel;
    this.epgDivider = epgDivider;
    this.headerContainer = headerContainer;
    this.ivDetailReminderIcon = ivDetailReminderIcon;
    this.ivSidebarChannelLogo = ivSidebarChannelLogo;
    this.nextProgramContainer = nextProgramContainer;
    this.nowPlayingContainer = nowPlayingContainer;
    this.progressLoading = progressLoading;
    this.progressNow = progressNow;
    this.rvEpgDates = rvEpgDates;
    this.rvEpgPrograms = rvEpgPrograms;
    this.scheduleHeader = scheduleHeader;
    this.tvChannelNumber = tvChannelNumber;
    this.tvDetailDesc = tvDetailDesc;
    this.tvDetailReminder = tvDetailReminder;
    this.tvDetailTime = tvDetailTime;
    this.tvDetailTitle = tvDetailTitle;
    this.tvNextLabel = tvNextLabel;
    this.tvNextTime = tvNextTime;
    this.tvNextTitle = tvNextTitle;
    this.tvNowLabel = tvNowLabel;
    this.tvNowSubtitle = tvNowSubtitle;
    this.tvNowTime = tvNowTime;
    this.tvNowTitle = tvNowTitle;
    this.tvProgressPercent = tvProgressPercent;
    this.tvScheduleLabel = tvScheduleLabel;
    this.tvSidebarChannelName = tvSidebarChannelName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEpgSidebarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false): the root is created detached and without
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEpgSidebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; the view is added by hand only when attachToParent is true,
    // and a null parent in that case fails on addView.
    View root = inflater.inflate(R.layout.layout_epg_sidebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEpgSidebarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.btnBackDetail;
      // findChildViewById is generic, so assigning its result to ImageView casts it; a view with
      // this ID but another class fails here with ClassCastException rather than with the
      // missing-view error below.
      ImageView btnBackDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnBackDetail == null) {
        break missingId;
      }

      id = R.id.btnDetailReminder;
      LinearLayout btnDetailReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnDetailReminder == null) {
        break missingId;
      }

      // From here on several XML ids are snake_case (detail_panel, epg_divider, header_container),
      // while the fields are camelCase; search the layout by the id shown in each lookup.
      id = R.id.detail_panel;
      ConstraintLayout detailPanel = ViewBindings.findChildViewById(rootView, id);
      if (detailPanel == null) {
        break missingId;
      }

      id = R.id.epg_divider;
      View epgDivider = ViewBindings.findChildViewById(rootView, id);
      if (epgDivider == null) {
        break missingId;
      }

      id = R.id.header_container;
      View headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.ivDetailReminderIcon;
      ImageView ivDetailReminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDetailReminderIcon == null) {
        break missingId;
      }

      id = R.id.ivSidebarChannelLogo;
      ImageView ivSidebarChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSidebarChannelLogo == null) {
        break missingId;
      }

      id = R.id.next_program_container;
      View nextProgramContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextProgramContainer == null) {
        break missingId;
      }

      id = R.id.now_playing_container;
      View nowPlayingContainer = ViewBindings.findChildViewById(rootView, id);
      if (nowPlayingContainer == null) {
        break missingId;
      }

      // progressLoading must resolve to a ProgressBar or a subclass; the generic lookup casts it
      // on this assignment.
      id = R.id.progressLoading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.progressNow;
      ProgressBar progressNow = ViewBindings.findChildViewById(rootView, id);
      if (progressNow == null) {
        break missingId;
      }

      // The two RecyclerView lookups are checked for class on assignment, just like the typed
      // views above.
      id = R.id.rvEpgDates;
      RecyclerView rvEpgDates = ViewBindings.findChildViewById(rootView, id);
      if (rvEpgDates == null) {
        break missingId;
      }

      id = R.id.rvEpgPrograms;
      RecyclerView rvEpgPrograms = ViewBindings.findChildViewById(rootView, id);
      if (rvEpgPrograms == null) {
        break missingId;
      }

      id = R.id.schedule_header;
      View scheduleHeader = ViewBindings.findChildViewById(rootView, id);
      if (scheduleHeader == null) {
        break missingId;
      }

      // The fifteen TextView lookups start here; each has its own ID, and a view with that ID but
      // another class fails with ClassCastException on the assignment.
      id = R.id.tvChannelNumber;
      TextView tvChannelNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNumber == null) {
        break missingId;
      }

      id = R.id.tvDetailDesc;
      TextView tvDetailDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDesc == null) {
        break missingId;
      }

      id = R.id.tvDetailReminder;
      TextView tvDetailReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailReminder == null) {
        break missingId;
      }

      id = R.id.tvDetailTime;
      TextView tvDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTime == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvNextLabel;
      TextView tvNextLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLabel == null) {
        break missingId;
      }

      id = R.id.tvNextTime;
      TextView tvNextTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTime == null) {
        break missingId;
      }

      id = R.id.tvNextTitle;
      TextView tvNextTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNextTitle == null) {
        break missingId;
      }

      id = R.id.tvNowLabel;
      TextView tvNowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNowLabel == null) {
        break missingId;
      }

      id = R.id.tvNowSubtitle;
      TextView tvNowSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNowSubtitle == null) {
        break missingId;
      }

      id = R.id.tvNowTime;
      TextView tvNowTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNowTime == null) {
        break missingId;
      }

      id = R.id.tvNowTitle;
      TextView tvNowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNowTitle == null) {
        break missingId;
      }

      id = R.id.tvProgressPercent;
      TextView tvProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressPercent == null) {
        break missingId;
      }

      id = R.id.tvScheduleLabel;
      TextView tvScheduleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleLabel == null) {
        break missingId;
      }

      id = R.id.tvSidebarChannelName;
      TextView tvSidebarChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvSidebarChannelName == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many neighbours share the
      // TextView type, so a swapped pair would compile and quietly bind the wrong view. The root
      // must also be a ConstraintLayout for the cast.
      return new LayoutEpgSidebarBinding((ConstraintLayout) rootView, btnBackDetail,
          btnDetailReminder, detailPanel, epgDivider, headerContainer, ivDetailReminderIcon,
          ivSidebarChannelLogo, nextProgramContainer, nowPlayingContainer, progressLoading,
          progressNow, rvEpgDates, rvEpgPrograms, scheduleHeader, tvChannelNumber, tvDetailDesc,
          tvDetailReminder, tvDetailTime, tvDetailTitle, tvNextLabel, tvNextTime, tvNextTitle,
          tvNowLabel, tvNowSubtitle, tvNowTime, tvNowTitle, tvProgressPercent, tvScheduleLabel,
          tvSidebarChannelName);
    }
    // Example: if the first twenty-eight lookups succeed and tvSidebarChannelName is absent, id is
    // R.id.tvSidebarChannelName and the views already found are dropped with the exception; only
    // one missing ID is reported per call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
