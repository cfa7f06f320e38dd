package imageutil;

import java.io.IOException;

/**
 * Holds the IOException a stream read ran into, if any.
 */
public class Result {
    public IOException error;
}
