/*
 * Coroutine body that refreshes the activity's EPG sidebar with the current time. invoke builds a
 * fresh instance through create and runs invokeSuspend on it at once, which rethrows a failed
 * result and otherwise calls updateEpgSidebar with a new Date. Nothing suspends, so the work
 * finishes inside invoke on the calling thread.
 */
package app.livetv.callbacks;

import com.mm.droid.livetv.btvapk.ui.LiveActivity;

import java.util.Date;

public final class SetDateCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LiveActivity activity;

    public SetDateCoroutine(LiveActivity liveActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = liveActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation) new SetDateCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SetDateCoroutine setDateCoroutine = (SetDateCoroutine) (Object) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // The result of invokeSuspend is ignored; invoke always returns Unit.
        setDateCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        this.activity.updateEpgSidebar(new Date());
        return kotlin.Unit.INSTANCE;
    }
}
