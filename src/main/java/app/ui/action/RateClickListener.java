/*
 * Forwards a tap to the RateDialog's rateListener when one is set, then closes the dialog either
 * way, so the listener runs before dismissal.
 */
package app.ui.action;

import android.view.View;

/** "Rate" button of RateDialog. */
public class RateClickListener implements View.OnClickListener {
    public final RateDialog dialog;
    public final int action;

    public RateClickListener(RateDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        if (dialog.rateListener != null) {
            dialog.rateListener.onClick(v);
        }
        dialog.dismiss();
    }
}
