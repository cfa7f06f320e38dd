/*
 * Kotlin coroutine body in suspend-lambda form whose only step is to refresh every row of a
 * ThemeLatestAdapter. It never suspends, so a start finishes within the call and returns Unit.
 */
package app.theme.ui;

import kotlin.coroutines.Continuation;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Continuation for notifyDataSetChanged
 */
public final class NotifyDataSetChangedContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ThemeLatestAdapter adapter;

    public NotifyDataSetChangedContinuation(ThemeLatestAdapter adapter, Continuation continuation) {
        super(2, continuation);
        this.adapter = adapter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value is ignored; each run gets a fresh instance bound to the same adapter.
        return new NotifyDataSetChangedContinuation(adapter, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        NotifyDataSetChangedContinuation block = (NotifyDataSetChangedContinuation) create(
                (CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The body runs inline here, on whatever thread calls invoke.
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // A failed resumption value is rethrown before the adapter is touched.
        ResultKt.throwOnFailure(value);
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
