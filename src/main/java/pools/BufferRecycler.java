package pools;

/** Pool of reusable byte arrays. */
public interface BufferRecycler {
}
