package kotlinx.coroutines.sync;

import async.ContinuationImpl;
import async.ResumableContinuation;
import async.SegmentWaiter;

import com.android.billingclient.api.s_2;

import core.Unit;

import kotlin.coroutines.CoroutineContext;

import functions.Function1;

import internal.Segment;

/**
 * Waiter on a MutexImpl that records its owner when a resume succeeds.
 */
public final class ContinuationWrapper implements ResumableContinuation, SegmentWaiter {

    public final MutexImpl owner;
    public final ContinuationImpl continuation;
    public final Object ownerState;

    public ContinuationWrapper(MutexImpl mutex, ContinuationImpl continuation) {
        this.owner = mutex;
        this.continuation = continuation;
        this.ownerState = null;
    }

    @Override
    public final void onSegmentCancellation(Segment segment, int index) {
        this.continuation.onSegmentCancellation(segment, index);
    }

    @Override
    public final s_2 tryResume(Function1 onCancellation, Object obj) {
        // A new cancellation handler is tied to this owner and wrapper on each attempt.
        CancellationHandler handler = new CancellationHandler(this.owner, this);
        s_2 token = this.continuation.tryResume(handler, (Unit) obj);
        // The owner is set only when tryResume returned a token. ownerState is always null, as set
        // by the constructor.
        if (token != null) {
            MutexImpl.OWNER_UPDATER.set(this.owner, this.ownerState);
        }
        return token;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.continuation.context;
    }

    @Override
    public final void completeResume(Object obj) {
        this.continuation.completeResume(obj);
    }

    @Override
    public final void resumeWith(Object obj) {
        this.continuation.resumeWith(obj);
    }

    @Override
    public final void invokeOnCancellation(Function1 handler) {
        throw null;
    }
}
