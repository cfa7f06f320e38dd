package app.dispatch;

/** An event handed to a DispatchReceiver. */
public class DispatchEvent {
    public static final DispatchEvent DEFAULT_EVENT = new DispatchEvent();
}
