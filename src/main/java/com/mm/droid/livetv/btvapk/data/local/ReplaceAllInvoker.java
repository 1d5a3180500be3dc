package com.mm.droid.livetv.btvapk.data.local;

import kotlin.coroutines.Continuation;

import com.mm.droid.livetv.btvapk.data.XtreamCategory;
import com.mm.droid.livetv.btvapk.data.XtreamStream;

import kotlin.jvm.functions.Function1;

import java.util.List;

// Transaction body for replaceAll: runs the DAO's default replaceAll with the captured lists.
public final class ReplaceAllInvoker implements Function1<Continuation<? super kotlin.Unit>, Object> {
    public final XtreamDao_Impl dao;
    public final List<XtreamCategory> categories;
    public final List<XtreamStream> streams;

    public ReplaceAllInvoker(XtreamDao_Impl dao, List<XtreamCategory> categories, List<XtreamStream> streams) {
        this.dao = dao;
        this.categories = categories;
        this.streams = streams;
    }

    /**
     * The continuation is the one supplied by the transaction block. It is passed on so the default
     * replaceAll suspends and resumes within that transaction.
     */
    @Override
    public final Object invoke(Continuation<? super kotlin.Unit> continuation) {
        return XtreamDao_Impl.invokeReplaceAll(this.dao, this.categories, this.streams, continuation);
    }
}
