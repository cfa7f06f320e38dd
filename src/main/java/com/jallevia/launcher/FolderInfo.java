package com.jallevia.launcher;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/** A folder: its title and the shortcuts it holds. */
public class FolderInfo extends ItemInfo {
    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
    public boolean isToolboxfolder;
    public boolean customIcon;
    /** The folder bound to these items (Folder.bind), which shows them. */
    Folder folder;

    public FolderInfo() {
        itemType = LauncherSettings.Favorites.ITEM_TYPE_FOLDER;
    }

    /** Puts an app (new, or an item moved from elsewhere) into the folder after its last item and stores it there. */
    public void add(Context context, ShortcutInfo item) {
        int rank = contents.size();
        contents.add(item);
        if (item.id == NO_ID) {
            LauncherModel.addItemToDatabase(context, item, id, 0, rank % Folder.COUNT_X, rank / Folder.COUNT_X);
            return;
        }
        item.container = id;
        item.screenId = 0;
        item.cellX = rank % Folder.COUNT_X;
        item.cellY = rank / Folder.COUNT_X;
        LauncherModel.updateItemInDatabase(context, item);
    }

    /** Renames the folder and stores its name. */
    public void setTitle(Context context, CharSequence name) {
        title = name;
        ContentValues values = new ContentValues();
        values.put(LauncherSettings.Favorites.TITLE, name.toString());
        LauncherModel.sWorker.post(new LauncherModelTask5(context.getContentResolver(), values, id));
    }

    /**
     * Takes an item out; the folder bound to the items shows the rest, on the main thread (a
     * package removal runs on the worker).
     */
    public void remove(ShortcutInfo item, boolean animate) {
        contents.remove(item);
        if (folder != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                Folder.arrangeItems(folder);
                Folder.updateItemsLayout(folder);
            });
        }
    }
}
