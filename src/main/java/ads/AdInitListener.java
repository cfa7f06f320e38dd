package ads;

import com.ironsource.mediationsdk.sdk.InitializationListener;

/** Given to the ads SDK's init, which reports to it when initialised. */
public class AdInitListener implements InitializationListener {
    public AdInitListener() {
    }
}
