package app.actionbar;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends j.b_2 implements k.j_2 {
    public j.a_2 callback;
    public final Context context;
    public WeakReference customViewRef;
    public final k.l_2 menu;
    public final G_2 owner;

    public ActionModeWrapper(G_2 actionBar, Context context, d0.a_2 callback) {
        this.owner = actionBar;
        this.context = context;
        this.callback = callback;
        k.l_2 actionMenu = new k.l_2(context);
        actionMenu.o = 1;
        this.menu = actionMenu;
        actionMenu.h = this;
    }

    @Override
    public final void a() {
        // Only the mode held in owner.p can finish, so repeated or stale calls stop here.
        G_2 actionBar = this.owner;
        if (actionBar.p != this) {
            return;
        }
        // When w is set, the callback is parked in q and r for ActionBarAnimListener kind 0 to
        // call after the animation. Otherwise it is called now.
        if (actionBar.w) {
            actionBar.q = this;
            actionBar.r = this.callback;
        } else {
            this.callback.g(this);
        }
        // Cleared so that g and i ignore menu events arriving after finishing.
        this.callback = null;
        actionBar.g0(false);
        ActionBarContextView actionBarContextView = actionBar.m;
        if (actionBarContextView.n == null) {
            actionBarContextView.e();
        }
        actionBar.j.setHideOnContentScrollEnabled(actionBar.B);
        actionBar.p = null;
    }

    @Override
    public final View b() {
        // Null when no custom view was set or the view has been collected.
        WeakReference weakReference = this.customViewRef;
        if (weakReference != null) {
            return (View) weakReference.get();
        }
        return null;
    }

    @Override
    public final k.l_2 c() {
        return this.menu;
    }

    @Override
    public final MenuInflater d() {
        return new j.j_2(this.context);
    }

    @Override
    public final CharSequence e() {
        return this.owner.m.getSubtitle();
    }

    @Override
    public final CharSequence f() {
        return this.owner.m.getTitle();
    }

    @Override
    public final boolean g(k.l_2 menuBuilder, MenuItem menuItem) {
        j.a_2 actionCallback = this.callback;
        return actionCallback != null && actionCallback.a(this, menuItem);
    }

    @Override
    public final void h() {
        if (this.owner.p != this) {
            return;
        }
        k.l_2 actionMenu = this.menu;
        actionMenu.y();
        // x runs in finally, so it always pairs with y, even if the callback throws.
        try {
            this.callback.h(this, actionMenu);
        } finally {
            actionMenu.x();
        }
    }

    @Override
    public final void i(k.l_2 menuBuilder) {
        // callback is null after a(), so a finished mode does not refresh its menu.
        if (this.callback == null) {
            return;
        }
        h();
        l.k_2 presenter = this.owner.m.g;
        if (presenter != null) {
            presenter.n();
        }
    }

    @Override
    public final boolean j() {
        return this.owner.m.v;
    }

    @Override
    public final void k(View view) {
        this.owner.m.setCustomView(view);
        // Held weakly, so this wrapper does not keep the view alive.
        this.customViewRef = new WeakReference(view);
    }

    @Override
    public final void l(int i) {
        m(this.owner.h.getResources().getString(i));
    }

    @Override
    public final void m(CharSequence charSequence) {
        this.owner.m.setSubtitle(charSequence);
    }

    @Override
    public final void n(int i) {
        o(this.owner.h.getResources().getString(i));
    }

    @Override
    public final void o(CharSequence charSequence) {
        this.owner.m.setTitle(charSequence);
    }

    @Override
    public final void p(boolean z) {
        this.e = z;
        this.owner.m.setTitleOptional(z);
    }
}
