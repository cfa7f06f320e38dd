package com.jallevia.launcher;

import java.util.ArrayList;

/** A folder: its title and the shortcuts it holds. */
public class FolderInfo extends ItemInfo {
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
    public boolean isToolboxfolder;
    public boolean customIcon;

    public FolderInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_FOLDER;
    }

    public void remove(ShortcutInfo item, boolean animate) {
        contents.remove(item);
    }
}
