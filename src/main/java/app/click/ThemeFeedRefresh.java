/*
 * Coroutine body that reloads a theme feed by calling ThemeFeedView.loadData on the view it was
 * built with.
 */
package app.click;

import com.welrovan.theme.store.view.ThemeFeedView;

public final class ThemeFeedRefresh extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ThemeFeedView view;

    public ThemeFeedRefresh(ThemeFeedView themeFeedView, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = themeFeedView;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation continuation) {
        return new ThemeFeedRefresh(this.view, continuation);
    }

    /**
     * Each invoke makes a new instance through create for the same view and runs its body at once;
     * throwOnFailure rethrows a failed incoming result before any loading.
     */
    @Override // Function2
    public final Object invoke(Object scope, Object continuation) {
        return ((ThemeFeedRefresh) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        ThemeFeedView.loadData(this.view);
        return kotlin.Unit.INSTANCE;
    }
}
