package app.click;

import com.welrovan.theme.store.view.ThemeFeedView;

/**
 * A coroutine block that reloads the theme feed. Each invocation runs on a fresh instance bound to
 * the given continuation.
 */
public final class ThemeFeedRefresh extends c9.j implements i9.p {
    public final ThemeFeedView view;

    public ThemeFeedRefresh(ThemeFeedView themeFeedView, a9.d continuation) {
        super(continuation);
        this.view = themeFeedView;
    }

    @Override
    public final a9.d create(Object obj, a9.d continuation) {
        return new ThemeFeedRefresh(this.view, continuation);
    }

    @Override // i9.p
    public final Object invoke(Object obj, Object obj2) {
        return ((ThemeFeedRefresh) create((s9.w_2) obj, (a9.d) obj2)).invokeSuspend(x8.k_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        wa.a_2.i(obj);
        // The whole body is one reload of the view's data.
        ThemeFeedView.loadData(this.view);
        return x8.k_2.a;
    }
}
