/*
 * A two-argument suspend block: invoke builds a fresh copy bound to the given continuation and
 * runs its body at once, which refreshes the view through a new WallpaperFeedRefresher.
 */
package app.click;

import com.welrovan.theme.store.view.WallpaperFeedView;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** A coroutine block that hides the wallpaper feed's loading view and redraws its list. */
public final class WallpaperFeedUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallpaperFeedView view;

    public WallpaperFeedUpdate(WallpaperFeedView view, Continuation continuation) {
        // Arity 2 matches Function2, whose two arguments are the coroutine scope and the
        // continuation.
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Each start gets its own instance bound to its own continuation.
        return new WallpaperFeedUpdate(this.view, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WallpaperFeedUpdate) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before any view work is done.
        ResultKt.throwOnFailure(result);
        new WallpaperFeedRefresher(this.view).refresh();
        return Unit.INSTANCE;
    }
}
