package com.jallevia.launcher;

import android.content.ComponentName;

/** Picks items of the model (in folders or on the desktop) by their component. */
public interface LauncherModel$ItemInfoFilter {
    boolean filterItem(FolderInfo parent, ItemInfo info, ComponentName cn);
}
