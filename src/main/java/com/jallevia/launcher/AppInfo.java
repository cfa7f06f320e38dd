package com.jallevia.launcher;

import android.content.Intent;

/** An app of the drawer: its launcher activity, label and the hue-based colour key for colour sort. */
public class AppInfo extends ItemInfo {
    public Intent intent;
    /** Hue/saturation/brightness key of the icon's main colour; colour sort orders by it. */
    public float colorhsb;

    public AppInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }
}
