package androidx.activity;

/**
 * App runnables that R8 merged into one class placed in this package (not an androidx class);
 * {@code kind} selects the job.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending");
    }
}
