package com.jallevia.launcher;

import java.util.ArrayList;
import java.util.HashMap;

/** The in-memory model of the desktop (LauncherModel.sBgDataModel). */
public class BgDataModel {
    public final ArrayList<ItemInfo> workspaceItems = new ArrayList<>();
    public final ArrayList<Long> workspaceScreens = new ArrayList<>();
    public final HashMap<Long, ItemInfo> itemsIdMap = new HashMap<>();
    public final HashMap<Long, FolderInfo> folders = new HashMap<>();
}
