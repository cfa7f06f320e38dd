package com.jallevia.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import java.util.HashMap;

import palette.ColorScheme;

/**
 * The launcher's icon cache: the label and icon of each launcher activity, by component. It also
 * keeps the colour scheme taken from the wallpaper (null until one was taken).
 */
public class IconCache {
    public final Context context;
    public ColorScheme colorScheme;
    private final HashMap<ComponentName, Drawable> mIcons = new HashMap<>();

    public IconCache(Context context) {
        this.context = context;
    }

    public ColorScheme getColorScheme() {
        return colorScheme;
    }

    /** Gives an app its activity's label, and caches the activity's icon. */
    public synchronized void getTitleAndIcon(AppInfo info, ResolveInfo activity) {
        PackageManager pm = context.getPackageManager();
        info.title = activity.loadLabel(pm);
        mIcons.put(info.componentName, activity.loadIcon(pm));
    }

    /** The cached icon of the activity that an intent starts; the default icon when none is cached. */
    public synchronized Drawable getIcon(Intent intent) {
        Drawable icon = intent == null ? null : mIcons.get(intent.getComponent());
        return icon != null ? icon : context.getPackageManager().getDefaultActivityIcon();
    }

    /** Forgets the icons of a package (removed or updated). */
    public synchronized void remove(String packageName) {
        mIcons.keySet().removeIf(cn -> cn.getPackageName().equals(packageName));
    }
}
