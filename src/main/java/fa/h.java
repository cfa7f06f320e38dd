package fa;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

import oa.u_2;

/**
 * Disk cache with a journal. n: initialized, o: closed, p: trim failed, q: rebuild failed,
 * l: redundant journal operations, j: journal writer.
 */
public final class h implements Closeable, Flushable {
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean q;
    public int l;
    public u_2 j;

    /** Trims the cache to its maximum size. */
    public void I() throws IOException {
        throw new UnsupportedOperationException("pending");
    }

    /** Whether the journal should be rebuilt. */
    public boolean B() {
        throw new UnsupportedOperationException("pending");
    }

    /** Rebuilds the journal. */
    public void G() throws IOException {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void close() throws IOException {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void flush() throws IOException {
        throw new UnsupportedOperationException("pending");
    }
}
