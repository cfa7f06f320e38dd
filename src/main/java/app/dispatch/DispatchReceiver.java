package app.dispatch;

/** Receives the events posted by DispatchRunnable and DelayedDispatchRunnable. */
public interface DispatchReceiver {
    void dispatch(DispatchEvent event);
}
