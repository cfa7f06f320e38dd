/*
 * Coroutine body that records on a wallpaper preview view whether its item's file already exists
 * in the download store. create copies the drawable and view into a block bound to a new
 * continuation, and invoke runs that copy once. The body never suspends and does not read the
 * drawable.
 */
package app.theme.ui;

import android.graphics.drawable.Drawable;

import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import download.DownloadManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The background block that DrawableLoadCallback launches once a wallpaper preview's picture has
 * loaded.
 */
public final class WallpaperLoadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Drawable drawable;
    public final WallpaperPreviewItemView view;

    public WallpaperLoadJob(Drawable drawable, WallpaperPreviewItemView view, Continuation continuation) {
        super(2, continuation);
        this.drawable = drawable;
        this.view = view;
    }

    @Override
    public Continuation create(Object value, Continuation continuation) {
        return new WallpaperLoadJob(drawable, view, continuation);
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((WallpaperLoadJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    /** Checks, off the UI thread, whether the shown wallpaper's file is downloaded by now. */
    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Each run overwrites the view's isDownloaded flag; a missing file for item.url gives
        // false.
        view.isDownloaded = DownloadManager.getFile(view.item.url).exists();
        return Unit.INSTANCE;
    }
}
