package app.livetv.callbacks;

import com.mm.droid.livetv.btvapk.ui.LiveActivity;

import java.util.Date;

public final class SetDateCoroutine extends n2.i_2 implements u2.p_2 {
    public final LiveActivity activity;

    public SetDateCoroutine(LiveActivity liveActivity, l2.d continuation) {
        super(continuation);
        this.activity = liveActivity;
    }

    @Override
    public final l2.d create(Object obj, l2.d continuation) {
        return new SetDateCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call gets a fresh instance from create and runs its body once, then returns unit.
        SetDateCoroutine setDateCoroutine = (SetDateCoroutine) create((B2.v_2) obj, (l2.d) obj2);
        h2.i_2 unit = h2.i_2.a;
        setDateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        m2.a_2 coroutineSingletons = m2.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.g.c0(obj);
        // The date is taken when the body runs, not when the coroutine was created.
        LiveActivity.updateEpgSidebar(this.activity, new Date());
        return h2.i_2.a;
    }
}
