package kotlinx.coroutines.sync;

import kotlin.coroutines.CoroutineContext;

import internal.Segment;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Block of SEGMENT_SIZE cells linked to its predecessor.
 */
public final class SemaphoreSegment extends Segment {

    public final AtomicReferenceArray cells;

    public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
        super(id, prev, pointers);
        this.cells = new AtomicReferenceArray(SemaphoreConstants.SEGMENT_SIZE);
    }

    @Override
    public final int getSegmentSize() {
        return SemaphoreConstants.SEGMENT_SIZE;
    }

    @Override
    public final void markCancelled(int index, CoroutineContext context) {
        // index must be in 0..SEGMENT_SIZE-1, or AtomicReferenceArray throws
        // IndexOutOfBoundsException. The cell is marked before onSlotCleaned runs.
        this.cells.set(index, SemaphoreConstants.CANCELLED);
        onSlotCleaned();
    }

    public final String toString() {
        return "SemaphoreSegment[id=" + this.id + ", hashCode=" + hashCode() + ']';
    }
}
