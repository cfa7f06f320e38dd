package kotlin.coroutines;

public interface ContextElement extends CoroutineContext {

    /**
     * The key under which this element is found or removed.
     */
    ContextKey getKey();
}
