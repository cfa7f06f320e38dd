package app.imageloading;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import pools.BufferRecycler;

/** Buffered image stream that can be rewound to its start while reading headers. */
public class BufferedImageStream extends FilterInputStream {
    public final byte[] buffer;
    public int markLimit;

    /** Default buffer size: 64 KiB, enough for the image headers. */
    public static final int DEFAULT_BUFFER_SIZE = 64 * 1024;

    public BufferedImageStream(InputStream in, BufferRecycler pool) {
        this(in, DEFAULT_BUFFER_SIZE);
    }

    public BufferedImageStream(InputStream in, int bufferSize) {
        super(new BufferedInputStream(in, bufferSize));
        this.buffer = new byte[bufferSize];
        this.markLimit = bufferSize;
        this.in.mark(bufferSize);
    }

    @Override
    public synchronized void mark(int readLimit) {
        markLimit = Math.max(markLimit, readLimit);
        in.mark(markLimit);
    }

    /** Rewinds to the mark; a lost mark surfaces as UncheckedIOException. */
    @Override
    public synchronized void reset() {
        try {
            in.reset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
