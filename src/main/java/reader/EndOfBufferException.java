package reader;

/** Thrown at the end of the buffer. */
public final class EndOfBufferException extends RuntimeException {

    public EndOfBufferException() {
        super("Unexpected end of buffer");
    }
}
