/*
 * Coroutine body that refills a live-wallpaper feed's list from cached JSON: the list is cleared,
 * the cache parsed for the view's category, and at most 20 randomly chosen entries added back.
 * When nothing parses, a LiveWallpaperTask is started with a callback bound to the view, and the
 * list stays empty on this run.
 */
package app.click;

import app.livewallpaper.LiveWallpaperTask;

import com.welrovan.theme.store.view.LiveWallpaperFeedView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public final class LiveWallpaperLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final LiveWallpaperFeedView view;

    public LiveWallpaperLoader(LiveWallpaperFeedView liveWallpaperFeedView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = liveWallpaperFeedView;
    }

    /**
     * create and invoke follow the Kotlin suspend-lambda pattern: each call builds a fresh
     * instance bound to the same view and runs invokeSuspend on it.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new LiveWallpaperLoader(this.view, continuation);
    }

    @Override // Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((LiveWallpaperLoader) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        LiveWallpaperFeedView liveWallpaperFeedView = this.view;
        ArrayList parsed = new ArrayList();
        ArrayList wallpapers = liveWallpaperFeedView.wallpapers;
        wallpapers.clear();
        // A load or parse exception is printed and swallowed, leaving parsed with whatever it
        // holds at that point.
        try {
            String json = LiveWallpaperTask.loadCachedJson(liveWallpaperFeedView.getContext());
            LiveWallpaperTask.parseList(new JSONObject(json), parsed, liveWallpaperFeedView.category);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Nothing could be parsed: start the background task that reloads the list.
        if (parsed.isEmpty()) {
            LiveWallpaperTask task = new LiveWallpaperTask(liveWallpaperFeedView.getContext());
            task.callback = new MultiCallbackHolder(liveWallpaperFeedView, 0);
            task.execute(new Void[0]);
        }
        // Shuffles a copy, then takes min(20, size): 35 parsed entries give 20 random ones, 8 give
        // all 8, none gives none.
        List shuffled = kotlin.collections.CollectionsKt.toMutableList((java.util.Collection) parsed);
        Collections.shuffle(shuffled);
        wallpapers.addAll(shuffled.subList(0, Math.min(20, parsed.size())));
        return kotlin.Unit.INSTANCE;
    }
}
