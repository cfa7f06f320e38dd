package com.jallevia.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The dialog that edits a desktop item (its label and icon). */
public class EditItemInfo {
    private final Activity mLauncher;
    private final ItemInfo mItem;

    public EditItemInfo(Activity launcher, ItemInfo item) {
        mLauncher = launcher;
        mItem = item;
    }

    public static Activity getLauncher(EditItemInfo info) {
        return info.mLauncher;
    }

    public static Context getOwnerContext(EditItemInfo info) {
        return info.mLauncher;
    }

    /** Puts the item's own icon back, as the icon edit screen's reset does (Launcher.EditInfoReceiver). */
    public static void resetIcon(EditItemInfo info) {
        info.mLauncher.sendBroadcast(new Intent(Launcher.EditInfoReceiver.ACTION_EDIT_INFO)
                .putExtra("icon_id", info.mItem.id).putExtra("icon_title", String.valueOf(info.mItem.title))
                .putExtra("isReset", true).setPackage(info.mLauncher.getPackageName()));
    }
}
