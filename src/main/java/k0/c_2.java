package k0;

import java.util.ArrayDeque;

/**
 * Pool of bitmap keys; a holds the keys ready for reuse.
 */
public final class c_2 {
    public final Object a = new ArrayDeque(20);

    public m k() {
        return new b_2();
    }
}
