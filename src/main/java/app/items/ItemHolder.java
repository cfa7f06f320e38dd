package app.items;

/** Holder that binds its item when TaskRunnable case 16 runs. */
public class ItemHolder {
    public void bind() {
        throw new UnsupportedOperationException("pending");
    }
}
