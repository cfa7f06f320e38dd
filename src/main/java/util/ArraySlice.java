package util;

/** A view of part of a byte array: [offset, limit). */
public class ArraySlice {
    public final Object data;
    public final int offset;
    public final int limit;

    public ArraySlice(byte[] data, int offset, int limit) {
        this.data = data;
        this.offset = offset;
        this.limit = limit;
    }
}
