package reader;

/** Reads bytes of an image header. */
public interface ByteReader {

    long skip(long count);

    int readUnsignedShort();

    short readUnsignedByte();
}
