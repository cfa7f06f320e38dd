package com.jallevia.launcher;

import android.content.ComponentName;
import android.content.Intent;

import com.jallevia.launcher.util.ComponentKey;

/** An item of the desktop, dock, a folder or the drawer, as the model stores it. */
public class ItemInfo {
    public static final int NO_ID = -1;

    public long id = NO_ID;
    public int itemType;
    public long container = NO_ID;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public CharSequence title;
    public long firstInstallTime;
    public ComponentName componentName;
    public boolean requiresDbUpdate;

    public Intent getIntent() {
        return null;
    }

    public ComponentKey toComponentKey() {
        return new ComponentKey(componentName);
    }
}
