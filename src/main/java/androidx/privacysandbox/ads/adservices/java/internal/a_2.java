package androidx.privacysandbox.ads.adservices.java.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import coroutine.DeferredValue;

import condition.LongCondition;

/**
 * One object serves two interfaces; which types the two fields must hold depends on the method
 * called, and a mismatch fails with ClassCastException.
 */
public final class a_2 implements CallbackToFutureAdapter.Resolver, LongCondition {
    public final Object suspendFunction;
    public final Object scope;

    public a_2(Object suspendFunction, Object scope) {
        this.suspendFunction = suspendFunction;
        this.scope = scope;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return CoroutineAdapterKt.a((DeferredValue)suspendFunction, scope, completer);
    }

    // Holds only when both wrapped conditions hold.
    @Override
    public boolean test(long timeoutMillis) {
        // The second condition is not tested when the first fails.
        return ((LongCondition)suspendFunction).test(timeoutMillis) && ((LongCondition)scope).test(timeoutMillis);
    }
}
