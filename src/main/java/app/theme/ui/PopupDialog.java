package app.theme.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * The store's offer popup (unlock by ad or purchase). clickListener runs the popup's action
 * button; callback is the object that the action reports to.
 */
public class PopupDialog extends Dialog {
    public View.OnClickListener clickListener;
    public Object callback;

    public PopupDialog(Context context) {
        super(context);
    }
}
