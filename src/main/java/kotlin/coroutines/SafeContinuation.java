package kotlin.coroutines;

import core.Failure;

import frames.StackFrame;

import intrinsics.CoroutineState;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Lets a result be delivered at most once. It reports whether the result arrived before or after
 * the caller suspended.
 */
public final class SafeContinuation implements Continuation, StackFrame {

    public static final AtomicReferenceFieldUpdater RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");

    /**
     * UNDECIDED until either side acts. Then it holds the result, COROUTINE_SUSPENDED or RESUMED,
     * and never returns to UNDECIDED.
     */
    private volatile Object result;

    public final Continuation delegate;

    public SafeContinuation(Continuation delegate) {
        CoroutineState undecided = CoroutineState.UNDECIDED;
        this.delegate = delegate;
        this.result = undecided;
    }

    /**
     * If nothing has arrived yet, it claims SUSPENDED and returns the suspended marker. A result
     * that came first is returned, or its Failure's exception is thrown.
     */
    public final Object getOrThrowResult() {
        try {
            Object obj = this.result;
            CoroutineState undecided = CoroutineState.UNDECIDED;
            if (obj == undecided) {
                AtomicReferenceFieldUpdater updater = RESULT_UPDATER;
                CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
                do {
                    if (updater.compareAndSet(this, undecided, suspended)) {
                        return CoroutineState.COROUTINE_SUSPENDED;
                    }
                } while (updater.get(this) == undecided);
                obj = this.result;
            }
            if (obj == CoroutineState.RESUMED) {
                return CoroutineState.COROUTINE_SUSPENDED;
            }
            if (obj instanceof Failure) {
                throw ((Failure) obj).exception;
            }
            return obj;
        } catch (Throwable thrown) {
            // Rethrows checked exceptions unchanged instead of wrapping them.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override
    public final void resumeWith(Object obj) {
        // A result that arrives before suspension is stored for getOrThrowResult. One that arrives
        // after it flips SUSPENDED to RESUMED and is passed to the delegate, so only one of two
        // racing calls delivers.
        while (true) {
            Object current = this.result;
            CoroutineState undecided = CoroutineState.UNDECIDED;
            if (current == undecided) {
                AtomicReferenceFieldUpdater updater = RESULT_UPDATER;
                do {
                    if (updater.compareAndSet(this, undecided, obj)) {
                        return;
                    }
                } while (updater.get(this) == undecided);
            } else if (current == CoroutineState.COROUTINE_SUSPENDED) {
                CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
                AtomicReferenceFieldUpdater updater = RESULT_UPDATER;
                CoroutineState resumed = CoroutineState.RESUMED;
                do {
                    if (updater.compareAndSet(this, suspended, resumed)) {
                        this.delegate.resumeWith(obj);
                        return;
                    }
                } while (updater.get(this) == suspended);
            } else {
                // Any state besides UNDECIDED or SUSPENDED means a result was already taken.
                throw new IllegalStateException("Already resumed");
            }
        }
    }

    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }

    @Override
    public final StackFrame getCallerFrame() {
        // Exposes the delegate as the caller frame only when it is a StackFrame.
        Continuation continuation = this.delegate;
        if (continuation instanceof StackFrame) {
            return (StackFrame) continuation;
        }
        return null;
    }

    // Rethrows any Throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
