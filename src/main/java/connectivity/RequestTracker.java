package connectivity;

/**
 * Tracks the image requests of a screen.
 */
public class RequestTracker {
    /**
     * Starts again the requests that did not finish.
     */
    public void restartRequests() {
        throw new UnsupportedOperationException("pending");
    }
}
