package app.network;

/** Settings of a network request. */
public final class RequestConfig {
    public RequestConfig() {
    }
}
