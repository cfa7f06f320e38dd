package app.ui.action;

import android.view.View;
import android.widget.PopupWindow;

/** Click listener whose job is selected by {@code kind}; 9 closes the theme filter popup. */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 9) {
            ((PopupWindow) target).dismiss();
            return;
        }
        throw new UnsupportedOperationException("pending");
    }
}
