package bytes;

import engine.Resource;

/** A byte array held as a resource. */
public class ByteArrayResource implements Resource {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object get() {
        return bytes;
    }
}
