/*
 * Callback interface with one method, back, that receives a string.
 */
package hotword;

public interface HotWordCallback {
    void back(String text);
}
