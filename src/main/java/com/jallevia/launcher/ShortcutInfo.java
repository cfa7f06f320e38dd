package com.jallevia.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

/** An app icon on the desktop, dock or in a folder. */
public class ShortcutInfo extends ItemInfo {
    public Intent intent;
    /** The icon the user picked for this item (icon edit), or null for the app's own. */
    public Bitmap customIcon;

    public ShortcutInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_SHORTCUT;
    }

    public ShortcutInfo(AppInfo info) {
        this();
        title = info.title;
        componentName = info.componentName;
        firstInstallTime = info.firstInstallTime;
        intent = info.intent == null ? null : new Intent(info.intent);
        itemType = LauncherSettings.Favorites.ITEM_TYPE_APPLICATION;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }
}
