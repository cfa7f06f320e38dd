package kotlinx.coroutines.sync;

import com.android.billingclient.api.s_2;

public abstract class MutexConstants {

    /**
     * Shared sentinel instance labelled with its own name.
     */
    public static final s_2 NO_OWNER = new s_2("NO_OWNER");
}
