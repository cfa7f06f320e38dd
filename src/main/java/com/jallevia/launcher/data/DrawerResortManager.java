package com.jallevia.launcher.data;

import android.content.Context;

/** Stores the drawer's custom app order. */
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

    private DrawerResortManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized DrawerResortManager getInstance(Context context) {
        if (instance == null) {
            instance = new DrawerResortManager(context);
        }
        return instance;
    }

    public void insert(SortApps apps) {
        throw new UnsupportedOperationException("pending");
    }

    public void update(SortApps apps) {
        throw new UnsupportedOperationException("pending");
    }
}
