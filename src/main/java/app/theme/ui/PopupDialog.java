package app.theme.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.click2.ActionClickListener2;
import app.clicks.ClickDispatcher;

import com.model.x.launcher.R;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_dialog);
        findViewById(R.id.popup_dialog_action).setOnClickListener(new ClickDispatcher(this, 20));
        findViewById(R.id.popup_dialog_close).setOnClickListener(new ActionClickListener2(this, 15));
    }
}
