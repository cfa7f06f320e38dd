package app.theme.ui;

import kotlin.coroutines.Continuation;
import core.Unit;
import coroutines.CoroutineScope;
import functions.Function2;
import lambdas.SuspendLambda;
import results.CoroutineResults;

/**
 * Continuation for notifyDataSetChanged
 */
public final class NotifyDataSetChangedContinuation extends SuspendLambda implements Function2 {
    public final ThemeLatestAdapter adapter;

    /**
     * Suspend block that refreshes the adapter. It has to be dispatched on the main thread,
     * because it touches the adapter.
     */
    public NotifyDataSetChangedContinuation(ThemeLatestAdapter adapter, Continuation continuation) {
        super(continuation);
        this.adapter = adapter;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new NotifyDataSetChangedContinuation(adapter, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        NotifyDataSetChangedContinuation block = (NotifyDataSetChangedContinuation) create(
                (CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        // Rethrows a failed resume result before the adapter is touched.
        CoroutineResults.throwOnFailure(value);
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
