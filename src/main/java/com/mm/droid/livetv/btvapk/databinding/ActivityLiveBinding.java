/*
 * Binds the activity_live layout to typed, final references so callers reach its views without
 * looking them up by id. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up each required id in a fixed order, stops at the first one it cannot find, and throws a
 * NullPointerException naming that id. Three included sub-layouts are not stored as raw views;
 * each is wrapped in its own binding class. Once built, a binding holds only these references and
 * no other state, so it can be read from any point after inflation.
 */
package com.mm.droid.livetv.btvapk.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.mm.droid.livetv.btvapk.R;
import com.mm.droid.livetv.btvapk.ui.TvChannelListView;

/**
 * Instances exist only through bind, via either inflate overload or a direct call. Every field is
 * final and is set once in the private constructor. Each field therefore points to a non-null view
 * for the binding's whole life.
 */
public final class ActivityLiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout abaSuporte;

  @NonNull
  public final FrameLayout animationContainer;

  @NonNull
  public final ViewPager2 bannerViewpager;

  @NonNull
  public final Barrier barrierPainel;

  @NonNull
  public final View bgPainelTransparente;

  @NonNull
  public final TextView btnCanais;

  @NonNull
  public final TextView btnFutebol;

  @NonNull
  public final LinearLayout btnMenu;

  @NonNull
  public final TextView btnMinhaConta;

  @NonNull
  public final TextView btnRecarregar;

  @NonNull
  public final ConstraintLayout controllerBottom;

  @NonNull
  public final CardView cvChannelNumberIndicator;

  /**
   * dot1, dot2, bgPainelTransparente and the two linha fields are typed as plain View, so only
   * View methods are available on them without a cast.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  /**
   * Holds the result of LayoutEpgSidebarBinding.bind over the view found at epg_sidebar, not that
   * view itself. footballPage and menuPage follow the same pattern, so their inner views are
   * reached through the nested binding.
   */
  @NonNull
  public final LayoutEpgSidebarBinding epgSidebar;

  @NonNull
  public final LayoutFootballPageBinding footballPage;

  @NonNull
  public final ImageView ivPlayerChannelLogo;

  @NonNull
  public final ImageView ivSpeedIcon;

  @NonNull
  public final ImageView ivSuporteLogo;

  @NonNull
  public final View linhaHorizontal;

  @NonNull
  public final View linhaVertical;

  @NonNull
  public final FrameLayout loadingContainer;

  /**
   * Typed as the app's own TvChannelListView rather than a platform widget. bind's lookup only
   * succeeds if the view with id lvChannels is of that class.
   */
  @NonNull
  public final TvChannelListView lvChannels;

  @NonNull
  public final LayoutMenuPageBinding menuPage;

  @NonNull
  public final ConstraintLayout overlayContainer;

  @NonNull
  public final LinearLayout playerActionsRow;

  @NonNull
  public final ConstraintLayout playerControlsOverlay;

  @NonNull
  public final SeekBar playerProgressBar;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final CardView previewCard;

  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final FrameLayout speedContainer;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final TextView tvChannelNumberIndicator;

  @NonNull
  public final TextView tvPlayerChannelName;

  @NonNull
  public final TextView tvPlayerCurrentTime;

  @NonNull
  public final TextView tvPlayerDuration;

  @NonNull
  public final TextView tvPlayerEpgNext;

  @NonNull
  public final TextView tvPlayerEpgNow;

  @NonNull
  public final TextView tvPlayerStartTime;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSuporteText;

  /**
   * The exact view bind received, cast to FrameLayout. It is private and exposed only through
   * getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Private so that bind is the only caller, and bind passes a value only after it has checked
   * that value is non-null. No checks run here; many parameters share a type, so arguments are
   * matched to fields by position alone.
   */
  private ActivityLiveBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout abaSuporte,
      @NonNull FrameLayout animationContainer, @NonNull ViewPager2 bannerViewpager,
      @NonNull Barrier barrierPainel, @NonNull View bgPainelTransparente, @NonNull TextView btnCanais,
      @NonNull TextView btnFutebol, @NonNull LinearLayout btnMenu, @NonNull TextView btnMinhaConta,
      @NonNull TextView btnRecarregar, @NonNull ConstraintLayout controllerBottom,
      @NonNull CardView cvChannelNumberIndicator, @NonNull View dot1, @NonNull View dot2,
      @NonNull LayoutEpgSidebarBinding epgSidebar, @NonNull LayoutFootballPageBinding footballPage,
      @NonNull ImageView ivPlayerChannelLogo, @NonNull ImageView ivSpeedIcon,
      @NonNull ImageView ivSuporteLogo, @NonNull View linhaHorizontal, @NonNull View linhaVertical,
      @NonNull FrameLayout loadingContainer, @NonNull TvChannelListView lvChannels,
      @NonNull LayoutMenuPageBinding menuPage, @NonNull ConstraintLayout overlayContainer,
      @NonNull LinearLayout playerActionsRow, @NonNull ConstraintLayout playerControlsOverlay,
      @NonNull SeekBar playerProgressBar, @NonNull PlayerView playerView,
      @NonNull CardView previewCard, @NonNull RecyclerView rvCategories,
      @NonNull FrameLayout speedContainer, @NonNull LinearLayout topBar,
      @NonNull TextView tvChannelNumberIndicator, @NonNull TextView tvPlayerChannelName,
      @NonNull TextView tvPlayerCurrentTime, @NonNull TextView tvPlayerDuration,
      @NonNull TextView tvPlayerEpgNext, @NonNull TextView tvPlayerEpgNow,
      @NonNull TextView tvPlayerStartTime, @NonNull TextView tvSpeed,
      @NonNull TextView tvSuporteText) {
    this.rootView = rootView;
    this.abaSuporte = abaSuporte;
    this.animationContainer = animationContainer;
    this.bannerViewpager = bannerViewpager;
    this.barrierPainel = barrierPainel;
    this.bgPainelTransparente = bgPainelTransparente;
    this.btnCanais = btnCanais;
    this.btnFutebol = btnFutebol;
    this.btnMenu = btnMenu;
    this.btnMinhaConta = btnMinhaConta;
    this.btnRecarregar = btnRecarregar;
    this.controllerBottom = controllerBottom;
    this.cvChannelNumberIndicator = cvChannelNumberIndicator;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.epgSidebar = epgSidebar;
    this.footballPage = footballPage;
    this.ivPlayerChannelLogo = ivPlayerChannelLogo;
    this.ivSpeedIcon = ivSpeedIcon;
    this.ivSuporteLogo = ivSuporteLogo;
    this.linhaHorizontal = linhaHorizontal;
    this.linhaVertical = linhaVertical;
    this.loadingContainer = loadingContainer;
    this.lvChannels = lvChannels;
    this.menuPage = menuPage;
    this.overlayContainer = overlayContainer;
    this.playerActionsRow = playerActionsRow;
    this.playerControlsOverlay = playerControlsOverlay;
    this.playerProgressBar = playerProgressBar;
    this.playerView = playerView;
    this.previewCard = previewCard;
    this.rvCategories = rvCategories;
    this.speedContainer = speedContainer;
    this.topBar = topBar;
    this.tvChannelNumberIndicator = tvChannelNumberIndicator;
    this.tvPlayerChannelName = tvPlayerChannelName;
    this.tvPlayerCurrentTime = tvPlayerCurrentTime;
    this.tvPlayerDuration = tvPlayerDuration;
    this.tvPlayerEpgNext = tvPlayerEpgNext;
    this.tvPlayerEpgNow = tvPlayerEpgNow;
    this.tvPlayerStartTime = tvPlayerStartTime;
    this.tvSpeed = tvSpeed;
    this.tvSuporteText = tvSuporteText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies layout params here. With true, inflate would
    // return the parent itself, and bind would then search the parent instead of the new root.
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order written, so when several are absent only the first one in that order
   * is reported. Adding a view to the layout means adding a lookup here, a constructor parameter
   * and a field, all in matching positions.
   */
  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every break skips the return and falls through to the throw below with id still set. The
    // only normal way out of the block is the return at its end.
    missingId: {
      id = R.id.abaSuporte;
      // ViewBindings.findChildViewById searches the root's descendants but never the root itself.
      // Its generic result is cast to the declared type at this assignment, so a view of another
      // class with this id raises ClassCastException instead of the missing-view error.
      ConstraintLayout abaSuporte = ViewBindings.findChildViewById(rootView, id);
      if (abaSuporte == null) {
        break missingId;
      }

      id = R.id.animationContainer;
      FrameLayout animationContainer = ViewBindings.findChildViewById(rootView, id);
      if (animationContainer == null) {
        break missingId;
      }

      id = R.id.banner_viewpager;
      ViewPager2 bannerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewpager == null) {
        break missingId;
      }

      id = R.id.barrierPainel;
      Barrier barrierPainel = ViewBindings.findChildViewById(rootView, id);
      if (barrierPainel == null) {
        break missingId;
      }

      id = R.id.bgPainelTransparente;
      View bgPainelTransparente = ViewBindings.findChildViewById(rootView, id);
      if (bgPainelTransparente == null) {
        break missingId;
      }

      id = R.id.btnCanais;
      TextView btnCanais = ViewBindings.findChildViewById(rootView, id);
      if (btnCanais == null) {
        break missingId;
      }

      id = R.id.btnFutebol;
      TextView btnFutebol = ViewBindings.findChildViewById(rootView, id);
      if (btnFutebol == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      LinearLayout btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btnMinhaConta;
      TextView btnMinhaConta = ViewBindings.findChildViewById(rootView, id);
      if (btnMinhaConta == null) {
        break missingId;
      }

      id = R.id.btnRecarregar;
      TextView btnRecarregar = ViewBindings.findChildViewById(rootView, id);
      if (btnRecarregar == null) {
        break missingId;
      }

      id = R.id.controller_bottom;
      ConstraintLayout controllerBottom = ViewBindings.findChildViewById(rootView, id);
      if (controllerBottom == null) {
        break missingId;
      }

      id = R.id.cv_channel_number_indicator;
      CardView cvChannelNumberIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cvChannelNumberIndicator == null) {
        break missingId;
      }

      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.epg_sidebar;
      View epgSidebar = ViewBindings.findChildViewById(rootView, id);
      if (epgSidebar == null) {
        break missingId;
      }
      // Any exception from the nested bind passes straight out of this method and does not go
      // through the missing-id path, because id already holds a found view's id.
      LayoutEpgSidebarBinding binding_epgSidebar = LayoutEpgSidebarBinding.bind(epgSidebar);

      id = R.id.football_page;
      View footballPage = ViewBindings.findChildViewById(rootView, id);
      if (footballPage == null) {
        break missingId;
      }
      LayoutFootballPageBinding binding_footballPage = LayoutFootballPageBinding.bind(footballPage);

      id = R.id.iv_player_channel_logo;
      ImageView ivPlayerChannelLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerChannelLogo == null) {
        break missingId;
      }

      id = R.id.iv_speed_icon;
      ImageView ivSpeedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedIcon == null) {
        break missingId;
      }

      id = R.id.ivSuporteLogo;
      ImageView ivSuporteLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSuporteLogo == null) {
        break missingId;
      }

      id = R.id.linhaHorizontal;
      View linhaHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (linhaHorizontal == null) {
        break missingId;
      }

      id = R.id.linhaVertical;
      View linhaVertical = ViewBindings.findChildViewById(rootView, id);
      if (linhaVertical == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.lvChannels;
      TvChannelListView lvChannels = ViewBindings.findChildViewById(rootView, id);
      if (lvChannels == null) {
        break missingId;
      }

      id = R.id.menu_page;
      View menuPage = ViewBindings.findChildViewById(rootView, id);
      if (menuPage == null) {
        break missingId;
      }
      LayoutMenuPageBinding binding_menuPage = LayoutMenuPageBinding.bind(menuPage);

      id = R.id.overlayContainer;
      ConstraintLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.player_actions_row;
      LinearLayout playerActionsRow = ViewBindings.findChildViewById(rootView, id);
      if (playerActionsRow == null) {
        break missingId;
      }

      id = R.id.playerControlsOverlay;
      ConstraintLayout playerControlsOverlay = ViewBindings.findChildViewById(rootView, id);
      if (playerControlsOverlay == null) {
        break missingId;
      }

      id = R.id.player_progress_bar;
      SeekBar playerProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playerProgressBar == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.previewCard;
      CardView previewCard = ViewBindings.findChildViewById(rootView, id);
      if (previewCard == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.speed_container;
      FrameLayout speedContainer = ViewBindings.findChildViewById(rootView, id);
      if (speedContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_channel_number_indicator;
      TextView tvChannelNumberIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelNumberIndicator == null) {
        break missingId;
      }

      id = R.id.tv_player_channel_name;
      TextView tvPlayerChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerChannelName == null) {
        break missingId;
      }

      id = R.id.tv_player_current_time;
      TextView tvPlayerCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_player_duration;
      TextView tvPlayerDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerDuration == null) {
        break missingId;
      }

      id = R.id.tv_player_epg_next;
      TextView tvPlayerEpgNext = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerEpgNext == null) {
        break missingId;
      }

      id = R.id.tv_player_epg_now;
      TextView tvPlayerEpgNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerEpgNow == null) {
        break missingId;
      }

      id = R.id.tv_player_start_time;
      TextView tvPlayerStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerStartTime == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tvSuporteText;
      TextView tvSuporteText = ViewBindings.findChildViewById(rootView, id);
      if (tvSuporteText == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup has succeeded. A root of another class
      // therefore fails here with ClassCastException, not with the missing-view message.
      return new ActivityLiveBinding((FrameLayout) rootView, abaSuporte, animationContainer,
          bannerViewpager, barrierPainel, bgPainelTransparente, btnCanais, btnFutebol, btnMenu,
          btnMinhaConta, btnRecarregar, controllerBottom, cvChannelNumberIndicator, dot1, dot2,
          binding_epgSidebar, binding_footballPage, ivPlayerChannelLogo, ivSpeedIcon, ivSuporteLogo,
          linhaHorizontal, linhaVertical, loadingContainer, lvChannels, binding_menuPage,
          overlayContainer, playerActionsRow, playerControlsOverlay, playerProgressBar, playerView,
          previewCard, rvCategories, speedContainer, topBar, tvChannelNumberIndicator,
          tvPlayerChannelName, tvPlayerCurrentTime, tvPlayerDuration, tvPlayerEpgNext,
          tvPlayerEpgNow, tvPlayerStartTime, tvSpeed, tvSuporteText);
    }
    // Turns the int id into its full resource name, in the form package:type/entry. For example,
    // if football_page is absent, id still holds R.id.football_page and this yields
    // "<package>:id/football_page".
    String missingId = rootView.getResources().getResourceName(id);
    // For that case the message reads "Missing required view with ID: <package>:id/football_page".
    // The exception type is NullPointerException even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
