package kotlin.coroutines;

/**
 * Context element that can wrap a continuation and later release one.
 */
public interface ContinuationInterceptor extends ContextElement {

    int DEFAULT_PRIORITY = 0;

    Continuation interceptContinuation(Continuation continuation);

    void releaseInterceptedContinuation(Continuation continuation);
}
