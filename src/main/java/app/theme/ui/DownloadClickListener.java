/*
 * Starts a purchase of one product when a view is clicked, handing the billing manager a
 * ThemeDownloadAdCallback built around this listener.
 */
package app.theme.ui;

import android.app.Application;
import android.view.View;

import com.welrovan.theme.store.ThemeDownloadActivity;

import billing.BillingManager;
import billing.ProductInfo;

public final class DownloadClickListener implements View.OnClickListener {
    public final ThemeDownloadActivity activity;
    public final Application application;
    public final ProductInfo product;
    public final PopupDialog dialog;

    public DownloadClickListener(ThemeDownloadActivity activity, Application application, ProductInfo product, PopupDialog dialog) {
        this.activity = activity;
        this.application = application;
        this.product = product;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The callback gets this listener, so the activity, application, product and dialog kept
        // in its public fields are reachable from it.
        ThemeDownloadAdCallback listener = new ThemeDownloadAdCallback(this);
        ThemeDownloadActivity activity = this.activity;
        BillingManager.getInstance(activity).purchase(this.product, activity, listener);
    }
}
