/*
 * A ProgressDialog whose content is replaced with a layout resource given at construction.
 */
package common;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

/** A progress dialog with its own layout. */
public class LoadingDialog extends ProgressDialog {

    public final int layoutRes;

    public LoadingDialog(Context context, int layoutRes) {
        super(context);
        this.layoutRes = layoutRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, so the given layout takes the place of the dialog's
        // default progress view.
        setContentView(layoutRes);
    }
}
