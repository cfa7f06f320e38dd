package l0;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * A disk-cache write lock and the number of threads waiting for it.
 */
public final class c_2 {
    public final Lock a = new ReentrantLock();
    public int b;
}
