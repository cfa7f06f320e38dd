/*
 * Holds one shared serializable instance with no fields, exposed as INSTANCE.
 */
package app.io;

import java.io.Serializable;

public final class NoOpSerializable implements Serializable {

    public static final NoOpSerializable INSTANCE = new NoOpSerializable();
}
