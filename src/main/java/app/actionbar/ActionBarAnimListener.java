package app.actionbar;

import Q.M_2;
import Q.b0_2;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class ActionBarAnimListener extends com.bumptech.glide.f_2 {
    public final G_2 host;
    public final int kind;

    public ActionBarAnimListener(G_2 actionBar, int i) {
        this.kind = i;
        this.host = actionBar;
    }

    @Override
    public final void a() {
        G_2 actionBar;
        switch (this.kind) {
            case 0:
                G_2 actionBar2 = this.host;
                View view;
                if (actionBar2.v && (view = actionBar2.n) != null) {
                    view.setTranslationY(0.0f);
                    actionBar2.k.setTranslationY(0.0f);
                }
                // 8 is View.GONE. k is hidden and stops transitioning whatever v holds.
                actionBar2.k.setVisibility(8);
                actionBar2.k.setTransitioning(false);
                actionBar2.z = null;
                j.a_2 callback = actionBar2.r;
                // The pending r is called with q once, and both are then cleared so a later end
                // cannot repeat it. ActionModeWrapper.a parks them here when w is set.
                if (callback != null) {
                    callback.g(actionBar2.q);
                    actionBar2.q = null;
                    actionBar2.r = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = actionBar2.j;
                if (actionBarOverlayLayout != null) {
                    WeakHashMap weakHashMap = b0_2.a;
                    M_2.c(actionBarOverlayLayout);
                    return;
                }
                return;
            default:
                // Other kind values only clear z and re-layout k, leaving visibility alone.
                actionBar = this.host;
                actionBar.z = null;
                actionBar.k.requestLayout();
                return;
        }
    }
}
