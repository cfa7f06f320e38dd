package com.jallevia.launcher.data;

import android.content.Context;
import android.content.SharedPreferences;

/** Stores the drawer's custom app order: each app's position, by its flattened component name. */
public final class DrawerResortManager {

    /** The position of one app in the custom order. */
    public static final class SortApps {
        public String componentName;
        public int index;

        public SortApps(String componentName, int index) {
            this.componentName = componentName;
            this.index = index;
        }
    }

    private static DrawerResortManager instance;
    private final Context context;
    private final SharedPreferences store;

    private DrawerResortManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.store = this.context.getSharedPreferences("drawer_resort", Context.MODE_PRIVATE);
    }

    public static synchronized DrawerResortManager getInstance(Context context) {
        if (instance == null) {
            instance = new DrawerResortManager(context);
        }
        return instance;
    }

    /** Adds an app's position. */
    public void insert(SortApps apps) {
        store.edit().putInt(apps.componentName, apps.index).apply();
    }

    /** Changes the position of an app that is in the order already; others are left out. */
    public void update(SortApps apps) {
        if (store.contains(apps.componentName)) {
            store.edit().putInt(apps.componentName, apps.index).apply();
        }
    }

    /** An app's position, or Integer.MAX_VALUE for an app the custom order has not placed. */
    public int getIndex(String componentName) {
        return store.getInt(componentName, Integer.MAX_VALUE);
    }

    /** Whether the app has a position in the order. */
    public boolean contains(String componentName) {
        return store.contains(componentName);
    }
}
