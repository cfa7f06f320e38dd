package com.jallevia.launcher.mode;

import android.appwidget.AppWidgetProviderInfo;

import java.util.ArrayList;
import java.util.List;

/** The widgets that can be put on the desktop. */
public class WidgetsModel {
    public final ArrayList<AppWidgetProviderInfo> widgets = new ArrayList<>();

    public WidgetsModel(List<AppWidgetProviderInfo> providers) {
        widgets.addAll(providers);
    }
}
