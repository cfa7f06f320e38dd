package kotlin.coroutines;

public final class EmptyCoroutineContext implements ContextKey {

    /**
     * One shared instance. The type holds no state of its own.
     */
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();
}
