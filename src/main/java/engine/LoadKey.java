/*
 * A marker type with no methods that is passed as the key in fetch callbacks.
 */
package engine;

public interface LoadKey {
}
