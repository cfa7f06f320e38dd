package com.jallevia.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.palette.graphics.Palette;

import com.welrovan.theme.ThemeUtils;

import java.io.File;
import java.util.HashMap;

import d3.IconChangeStore;
import palette.ColorScheme;
import storage.StorageConstants;

/**
 * The launcher's icon cache: the label and icon of each launcher activity, by component. The
 * applied theme's icons stand in for the apps' own: a theme unzipped under
 * StorageConstants.THEME_PATH holds one {@code <package>.png} per app that it draws. It also
 * keeps the colour scheme taken from the wallpaper (null until one was taken).
 */
public class IconCache {
    public final Context context;
    public ColorScheme colorScheme;
    private final HashMap<ComponentName, Drawable> mIcons = new HashMap<>();
    /** The changed or the applied theme's icons, by component, once looked up (null: none for it). */
    private final HashMap<ComponentName, Drawable> mThemeIcons = new HashMap<>();
    private String mThemeDir;

    public IconCache(Context context) {
        this.context = context;
        setTheme(context.getSharedPreferences(ThemeUtils.PREFS_NAME, Context.MODE_PRIVATE).getString("theme_file_name", null));
    }

    public ColorScheme getColorScheme() {
        return colorScheme;
    }

    /** Takes the icons of the theme of that file name (its directory under THEME_PATH); null for none. */
    public synchronized void setTheme(String fileName) {
        mThemeDir = fileName == null ? null : StorageConstants.THEME_PATH + fileName.trim() + "/";
        mThemeIcons.clear();
    }

    /** Gives an app its activity's label, and caches the activity's icon. */
    public synchronized void getTitleAndIcon(AppInfo info, ResolveInfo activity) {
        PackageManager pm = context.getPackageManager();
        info.title = activity.loadLabel(pm);
        Drawable icon = activity.loadIcon(pm);
        mIcons.put(info.componentName, icon);
        // The colour sort orders the drawer by the hue of the icon's main colour.
        Bitmap small = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        icon.setBounds(0, 0, 24, 24);
        icon.draw(new Canvas(small));
        float[] hsv = new float[3];
        Color.colorToHSV(Palette.from(small).generate().getDominantColor(0), hsv);
        info.colorhsb = hsv[0];
    }

    /**
     * The icon of the activity that an intent starts: the one the user changed, else the applied
     * theme's, else the cached one, else the default icon.
     */
    public synchronized Drawable getIcon(Intent intent) {
        ComponentName component = intent == null ? null : intent.getComponent();
        if (component == null) {
            return context.getPackageManager().getDefaultActivityIcon();
        }
        if (!mThemeIcons.containsKey(component)) {
            // An icon that the user changed with "apply in drawer" (Launcher.EditInfoReceiver) comes first.
            String changed = context.getSharedPreferences("change_icon", Context.MODE_PRIVATE)
                    .getString(IconChangeStore.buildKey(component.getPackageName(), component.getClassName()), null);
            File file = changed != null && new File(changed).isFile() ? new File(changed)
                    : mThemeDir != null ? new File(mThemeDir + component.getPackageName() + ".png") : null;
            Bitmap themed = file != null && file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
            mThemeIcons.put(component, themed == null ? null : new BitmapDrawable(context.getResources(), themed));
        }
        Drawable icon = mThemeIcons.get(component) != null ? mThemeIcons.get(component) : mIcons.get(component);
        return icon != null ? icon : context.getPackageManager().getDefaultActivityIcon();
    }

    /** Forgets the icons of a package (removed or updated). */
    public synchronized void remove(String packageName) {
        mIcons.keySet().removeIf(cn -> cn.getPackageName().equals(packageName));
        mThemeIcons.keySet().removeIf(cn -> cn.getPackageName().equals(packageName));
    }

    /**
     * The manifest's receiver of the store's apply broadcast: the icon cache takes the theme that
     * its extra names, and the desktop shows the new icons when it binds them again. Before the
     * launcher runs there is no cache; the one made then reads the applied theme.
     */
    public static final class ThemeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LauncherAppState app = LauncherAppState.getInstanceNoCreate();
            if (app != null) {
                app.getIconCache().setTheme(intent.getStringExtra("EXTRA_THEME_FILE_NAME"));
            }
        }
    }
}
