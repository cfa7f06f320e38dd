package androidx.activity;

/**
 * App runnables that R8 merged into one class placed in this package (not an androidx class);
 * {@code kind} selects the job.
 */
public final class h implements Runnable {
    public final Object target;
    public final int kind;

    public h(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending");
    }
}
