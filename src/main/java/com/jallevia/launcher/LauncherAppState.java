/*
 * Keeps a single lazily created process-wide instance that owns the launcher model, an icon cache
 * built on first use, a grid set from outside, and a static provider reference. getInstance with a
 * context must run once before getInstanceNoCreate returns anything but null. The model is built
 * in the constructor and given this instance, so it can reach the application context.
 */
package com.jallevia.launcher;

import android.content.Context;

/** The launcher's process-wide state: its model, grid and provider. */
public class LauncherAppState {
    private static LauncherAppState sInstance;
    private static LauncherProvider sLauncherProvider;

    private final Context mContext;
    private final LauncherModel mModel;
    private DynamicGrid mDynamicGrid;
    private IconCache mIconCache;

    private LauncherAppState(Context context) {
        // Stores the application context, so the process-wide instance never holds on to the
        // context of whatever activity first asked for it.
        mContext = context.getApplicationContext();
        mModel = new LauncherModel(this);
    }

    public static synchronized LauncherAppState getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new LauncherAppState(context);
        }
        return sInstance;
    }

    public static synchronized LauncherAppState getInstanceNoCreate() {
        return sInstance;
    }

    static void setLauncherProvider(LauncherProvider provider) {
        // Not synchronized and null until set; getLauncherProvider returns null before then, and
        // addItemToDatabase then returns without writing.
        sLauncherProvider = provider;
    }

    public static LauncherProvider getLauncherProvider() {
        return sLauncherProvider;
    }

    public Context getContext() {
        return mContext;
    }

    public LauncherModel getModel() {
        return mModel;
    }

    public synchronized IconCache getIconCache() {
        // Built inside the synchronized getter, so two threads that ask at once share one cache.
        if (mIconCache == null) {
            mIconCache = new IconCache(mContext);
        }
        return mIconCache;
    }

    public DynamicGrid getDynamicGrid() {
        return mDynamicGrid;
    }

    void setDynamicGrid(DynamicGrid grid) {
        mDynamicGrid = grid;
    }
}
