package kotlinx.coroutines.sync;

import com.android.billingclient.api.s_2;

import internal.SystemPropertyUtils;

public abstract class SemaphoreConstants {

    public static final int MAX_SPIN_CYCLES = SystemPropertyUtils.getIntProperty("kotlinx.coroutines.semaphore.maxSpinCycles", 100, 0, 0, 12);

    /**
     * Distinct sentinel objects for cell states. markCancelled writes CANCELLED into a cell.
     */
    public static final s_2 PERMIT = new s_2("PERMIT");
    public static final s_2 TAKEN = new s_2("TAKEN");
    public static final s_2 BROKEN = new s_2("BROKEN");
    public static final s_2 CANCELLED = new s_2("CANCELLED");
    /**
     * Read once at class load. It fixes both the cell count and getSegmentSize of every
     * SemaphoreSegment.
     */
    public static final int SEGMENT_SIZE = SystemPropertyUtils.getIntProperty("kotlinx.coroutines.semaphore.segmentSize", 16, 0, 0, 12);
}
