package com.jallevia.launcher;

import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Holds the device profile the launcher lays out its grids with. */
public class DynamicGrid {
    private final DeviceProfile mProfile;

    public DynamicGrid(DeviceProfile profile) {
        mProfile = profile;
    }

    public DeviceProfile getDeviceProfile() {
        return mProfile;
    }

    public static int pxFromDp(float size, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, size, metrics));
    }
}
