/*
 * Theme grid adapter that shows a preview drawable bundled in this app for four fixed wallpaper
 * adapter package names, instead of decoding the theme's file. Any other package, or one whose
 * drawable name isn't found, falls through to the base file preview and its placeholder handling.
 * These lookups use the tab view's context for resources.
 */
package app.theme.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.welrovan.theme.store.MineThemeTabView;
import model.ThemeInfo;

import java.util.List;

public final class WallpaperPreviewAdapter extends ThemeGridAdapter {
    public final MineThemeTabView tabView;

    public WallpaperPreviewAdapter(MineThemeTabView tabView, Context context, List<ThemeInfo> themes) {
        super(context, themes);
        this.tabView = tabView;
    }

    @Override
    public final void applyPreview(ImageView imageView, ThemeInfo theme, int position) {
        // Bundled previews for the wallpaper adapters
        Bitmap bitmap = null;
        int resId;

        // A switch on a String throws NullPointerException when packageName is null.
        switch (theme.packageName) {
            case "com.model.x.launcher.wallpaper_adapter1":
                resId = tabView.context.getResources().getIdentifier("theme_preview_color_1", "drawable", tabView.context.getPackageName());
                // getIdentifier returns 0 when no such drawable exists, which leaves bitmap null
                // and sends the theme down the base path.
                if (resId > 0) {
                    // Decoded at full size rather than sampled to the cell, then stretched by
                    // FIT_XY into the cell that getView sized.
                    bitmap = BitmapFactory.decodeResource(tabView.context.getResources(), resId);
                }
                break;

            case "com.model.x.launcher.wallpaper_adapter2":
                resId = tabView.context.getResources().getIdentifier("theme_preview_color_2", "drawable", tabView.context.getPackageName());
                if (resId > 0) {
                    bitmap = BitmapFactory.decodeResource(tabView.context.getResources(), resId);
                }
                break;

            case "com.model.x.launcher.wallpaper_adapter3":
                resId = tabView.context.getResources().getIdentifier("theme_preview_color_3", "drawable", tabView.context.getPackageName());
                if (resId > 0) {
                    bitmap = BitmapFactory.decodeResource(tabView.context.getResources(), resId);
                }
                break;

            case "com.model.x.launcher.wallpaper_adapter4":
                resId = tabView.context.getResources().getIdentifier("theme_preview_color_4", "drawable", tabView.context.getPackageName());
                if (resId > 0) {
                    bitmap = BitmapFactory.decodeResource(tabView.context.getResources(), resId);
                }
                break;
        }

        if (bitmap != null) {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(bitmap);
        } else {
            // Use default theme preview logic
            super.applyPreview(imageView, theme, position);
        }
    }
}
