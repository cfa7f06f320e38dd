package com.jallevia.launcher;

import java.util.ArrayList;

/** What the model binds its data to (the Launcher), on the main thread. */
public interface LauncherModel$Callbacks {
    /** The desktop's screens, in order. */
    void bindScreens(ArrayList<Long> orderedScreenIds);

    /** Desktop and dock items (apps, shortcuts and folders with their contents). */
    void bindItems(ArrayList<ItemInfo> items);

    /** The installed apps, for the drawer. */
    void bindAllApplications(ArrayList<AppInfo> apps);

    void finishBindingItems(boolean upgradePath);

    void bindAppsAdded(ArrayList<Long> newScreens, ArrayList<ItemInfo> addNotAnimated,
            ArrayList<ItemInfo> addAnimated, ArrayList<AppInfo> addedApps);

    /** The widgets that can be put on the desktop, after a package change. */
    void bindPackagesUpdated(Object widgets);

    void bindComponentsRemoved(ArrayList<String> packageNames, ArrayList<ItemInfo> appInfos, boolean packageRemoved);
}
