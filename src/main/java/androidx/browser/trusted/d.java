package androidx.browser.trusted;

/**
 * App runnables that R8 merged into one class placed in this package (not an androidx class);
 * {@code kind} selects the job (19: a frame widget was saved to {@code second}).
 */
public final class d implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public d(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending");
    }
}
