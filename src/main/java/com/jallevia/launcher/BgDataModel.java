package com.jallevia.launcher;

import java.util.ArrayList;
import java.util.HashMap;

/** The in-memory model of the desktop (LauncherModel.sBgDataModel). */
public class BgDataModel {
    /** The shortcuts and folders of the desktop and the dock. */
    public final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();
    /** The desktop's widgets, which keep their cells when the items are laid out again (Launcher1). */
    public final ArrayList<LauncherAppWidgetInfo> appWidgets = new ArrayList<>();
    public final ArrayList<Long> workspaceScreens = new ArrayList<>();
    public final HashMap<Long, ItemInfo> itemsIdMap = new HashMap<>();
    public final HashMap<Long, FolderInfo> folders = new HashMap<>();

    /** The shortcuts and folders, then the widgets: all that takes cells on the desktop and the dock. */
    public ArrayList<ItemInfo> itemsAndWidgets() {
        ArrayList<ItemInfo> all = new ArrayList<>(workspaceItems);
        all.addAll(appWidgets);
        return all;
    }
}
