/*
 * Lets other code ask an object to refresh without knowing its type.
 */
package app.theme.ui;

public interface Refreshable {
    void refresh();
}
