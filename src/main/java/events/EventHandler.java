package events;

/** Handles an event posted on the app's event bus. */
public interface EventHandler {
    void event(Object event);
}
