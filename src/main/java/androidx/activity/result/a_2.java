package androidx.activity.result;

import android.net.Uri;

import com.welrovan.editlib.EditInfoActivity;

import calendar.CalendarWidget;

/**
 * App callback kept in this package. Kind 5: the media picked for EditInfoActivity
 * (ActivityResultCallback). Kind 6: the calendar widget's refresh after its events loaded (run()).
 */
public final class a_2 implements ActivityResultCallback<Uri>, Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Uri result) {
        if (result != null) {
            ((EditInfoActivity) this.target).loadIcon(result, null);
        }
    }

    @Override
    public final void run() {
        CalendarWidget.refreshOnUiThread((CalendarWidget) this.target);
    }
}
