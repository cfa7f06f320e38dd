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
        super(2, continuation);
        this.view = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WallpaperFeedUpdate(this.view, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WallpaperFeedUpdate) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        new WallpaperFeedRefresher(this.view).refresh();
        return Unit.INSTANCE;
    }
}
