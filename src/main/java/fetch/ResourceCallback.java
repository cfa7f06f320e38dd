/*
 * Hears whether a load failed with an exception or produced data.
 */
package fetch;

public interface ResourceCallback {
    void onLoadFailed(Exception e);

    void onResourceReady(Object data);
}
