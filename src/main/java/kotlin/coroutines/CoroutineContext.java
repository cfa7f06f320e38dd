package kotlin.coroutines;

import functions.Function2;

public interface CoroutineContext {

    /**
     * Combines elements into one value, starting from obj and applying operation.
     */
    Object fold(Object obj, Function2 operation);

    ContextElement get(ContextKey key);

    CoroutineContext minusKey(ContextKey key);

    CoroutineContext plus(CoroutineContext context);
}
