/* Stand-in for Google Play Billing (com.android.billingclient:billing), which cannot be had here: the library's proxy activity of alternative billing dialogs. */
package com.android.billingclient.api;

import android.app.Activity;
import android.os.ResultReceiver;

public class ProxyBillingActivityV2 extends Activity {
    public ResultReceiver c;
}
