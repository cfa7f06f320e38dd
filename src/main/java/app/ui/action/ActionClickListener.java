package app.ui.action;

import android.view.View;
import android.widget.PopupWindow;

/** Click listener of the theme filter popup (kind 9, its only use): closes the popup. */
public final class ActionClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ((PopupWindow) target).dismiss();
    }
}
