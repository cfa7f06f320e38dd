/*
 * Gives access to a held object through get, typed only as Object.
 */
package engine;

public interface DrawableReference {
    Object get();
}
