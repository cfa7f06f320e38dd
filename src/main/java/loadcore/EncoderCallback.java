/*
 * Writes data to a file using options, and reports a size.
 */
package loadcore;

import java.io.File;

public interface EncoderCallback {
    int getSize(Options options);

    boolean encode(Object data, File file, Options options);
}
