package com.jallevia.launcher;

import android.content.ComponentName;

/**
 * A widget on the desktop: an app's widget (ITEM_TYPE_APPWIDGET, shown through the launcher's
 * AppWidgetHost under its appWidgetId) or one of the launcher's own widgets
 * (ITEM_TYPE_CUSTOM_APPWIDGET, whose provider names the widget's view class in this app).
 */
public class LauncherAppWidgetInfo extends ItemInfo {
    public int appWidgetId = -1;
    public ComponentName providerName;

    public LauncherAppWidgetInfo(int itemType, ComponentName providerName) {
        this.itemType = itemType;
        this.providerName = providerName;
    }
}
