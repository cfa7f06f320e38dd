package com.jallevia.launcher;

import android.content.Intent;

/** An app icon on the desktop, dock or in a folder. */
public class ShortcutInfo extends ItemInfo {
    public Intent intent;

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
