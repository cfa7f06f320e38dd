/*
 * Declares a serializable class with no fields or methods of its own.
 */
package app.io;

import java.io.Serializable;

public final class SerializableMarker implements Serializable {
}
