/*
 * Maps a completion callback to one of three follow-up actions chosen by the type code, always
 * returning Unit. Type 1 prints any error, then launches a coroutine on the main dispatcher that
 * refreshes the theme preview activity; any other non-zero type launches a ThemeLoader coroutine
 * on the main dispatcher. In both launching branches the target object also serves as the
 * coroutine scope, so it must be of the type its branch casts to.
 */
package coloricon;

import com.welrovan.theme.store.ThemePreviewActivity;
import com.jallevia.launcher.dialog.ColorIconEditBottomDialogFragment;

import callback.ResultCallback;

import app.theme.ui.ThemePreviewRefresher;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import themestore.PreviewLoader;
import themestore.ThemeLoader;

import kotlin.Unit;

import kotlinx.coroutines.Dispatchers;

public final class ThemeActionHandler implements ResultCallback {
    
    public final int type;
    public final Object target;
    
    public ThemeActionHandler(final Object target, final int type) {
        this.type = type;
        this.target = target;
    }
    
    @Override
    public final Object invoke(final Object throwableOrNull) {
        final Unit INSTANCE = Unit.INSTANCE;
        final int type = this.type;
        final Object target = this.target;
        final Throwable t = (Throwable)throwableOrNull;
        switch (type) {
            default: {
                final PreviewLoader loader = (PreviewLoader)target;
                BuildersKt.launch(loader, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ThemeLoader(loader, null));
                break;
            }

            case 1: {
                if (t != null) {
                    t.printStackTrace();
                }
                final ThemePreviewActivity activity = (ThemePreviewActivity)target;
                BuildersKt.launch(activity, Dispatchers.getMain(), CoroutineStart.DEFAULT, (scope, completion) -> new ThemePreviewRefresher(activity).refresh(completion));
                break;
            }
            case 0: {
                // The throwable is not passed on, so the dialog is told of completion whether or
                // not the task failed.
                ColorIconEditBottomDialogFragment.onTaskCompleted((ColorIconEditBottomDialogFragment)target);
                break;
            }
        }
        return INSTANCE;
    }
}
