/*
 * Turns a one-argument result callback into one of two fragment actions, picked by the type code
 * fixed at construction, and returns Unit in every case. The fragment must be of the class its
 * branch casts to, or the cast fails.
 */
package coloricon;

import androidx.fragment.app.Fragment;

import app.task.TaskRunnable;

import com.jallevia.launcher.dialog.ColorIconEditBottomDialogFragment;

import callback.ResultCallback;

import themestore.ContextFragment;

import kotlin.Unit;

public final class FragmentActionHandler implements ResultCallback {
    
    public final int type;
    public final Fragment fragment;
    
    public FragmentActionHandler(final Fragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }
    
    @Override
    public final Object invoke(final Object throwableOrNull) {
        Unit invoke = null;
        switch (this.type) {
            default: {
                // Any type other than 0 ignores the argument and queues a TaskRunnable on the UI
                // thread; requireActivity throws if the fragment has no activity at that moment.
                final Fragment hostFragment = (ContextFragment)this.fragment;
                hostFragment.requireActivity().runOnUiThread(new TaskRunnable(hostFragment, 16));
                invoke = Unit.INSTANCE;
                break;
            }
            case 0: {
                ColorIconEditBottomDialogFragment.onTaskResult((ColorIconEditBottomDialogFragment)this.fragment, (Throwable)throwableOrNull);
                invoke = Unit.INSTANCE;
                break;
            }
        }
        return invoke;
    }
}
