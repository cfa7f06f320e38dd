package androidx.appcompat.widget;

/**
 * A UI-thread task of the theme store: kind 16 refreshes a theme store page after its task
 * finished.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending");
    }
}
