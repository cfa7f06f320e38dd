package bitmapload;

/**
 * Buffered input: data is the buffer and size the mark limit.
 */
public class SizeCounter {
    public int size;
    public byte[] data;

    public SizeCounter(byte[] data) {
        this.data = data;
        this.size = data.length;
    }
}
