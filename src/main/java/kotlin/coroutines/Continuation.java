package kotlin.coroutines;

/**
 * Receives a result through resumeWith, running in the context from getContext.
 */
public interface Continuation {

    CoroutineContext getContext();

    void resumeWith(Object result);
}
