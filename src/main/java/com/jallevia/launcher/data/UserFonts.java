package com.jallevia.launcher.data;

import android.content.Context;
import android.os.Handler;

/** The fonts that installed font packages offer. */
public class UserFonts {
    private static UserFonts sInstance;
    private volatile boolean mScanCancelled;

    public static synchronized UserFonts GetInstance() {
        if (sInstance == null) {
            sInstance = new UserFonts();
        }
        return sInstance;
    }

    /**
     * Scans the installed packages for fonts; the handler gets arg1 1 (package name), 2 (count)
     * and 3 (finished) with a UserFonts$WorkerArgs as obj.
     */
    public void ScanAvailablePkg(Context context, Handler handler) {
        throw new UnsupportedOperationException("pending");
    }

    public void cancelScan() {
        this.mScanCancelled = true;
    }
}
