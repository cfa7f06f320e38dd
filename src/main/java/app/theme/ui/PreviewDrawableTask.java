/*
 * Runs wallpaperSetJob for a loaded drawable as a coroutine body that can suspend once. invoke
 * makes a copy bound to the caller's continuation through create and starts it. label records
 * where to resume: 0 before the call and 1 after it.
 */
package app.theme.ui;

import android.graphics.drawable.Drawable;

import com.welrovan.theme.store.WallpaperDetailPagerActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The background block that ImageLoadCallback launches once the full wallpaper has loaded on the
 * detail pager: wallpaperSetJob(drawable, activity, position).
 */
public final class PreviewDrawableTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Drawable drawable;
    public final WallpaperDetailPagerActivity activity;
    public final int position;
    /**
     * Resume point of the state machine: 0 on first entry, 1 once wallpaperSetJob has been
     * started; any other value is rejected.
     */
    int label;

    public PreviewDrawableTask(Drawable drawable, WallpaperDetailPagerActivity activity, int position,
                               Continuation continuation) {
        super(2, continuation);
        this.drawable = drawable;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new PreviewDrawableTask(drawable, activity, position, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((PreviewDrawableTask) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        switch (label) {
            case 0: {
                ResultKt.throwOnFailure(result);
                // Set before the call so that a resume after suspension enters case 1 rather than
                // starting the job again.
                label = 1;
                Object done = WallpaperSetJobKt.wallpaperSetJob(drawable, activity, position, this);
                // When the job suspends, the marker is returned so the coroutine machinery resumes
                // this block later with the job's result.
                if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return done;
                }
                break;
            }
            case 1:
                // On resume a failed job result is rethrown here; otherwise the block ends with
                // Unit.
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}
