package app.dispatch;

/** Posted event of the notification center, selected by its code. */
public class EventRunnable implements Runnable {
    public final int event;

    public EventRunnable(int event) {
        this.event = event;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending");
    }
}
