/*
 * Backs a grid of themes with one cell each, sized from the screen width and the column count.
 * getView first fills the preview from the theme package's own preview drawable, then falls back
 * to its app icon on a random palette colour, then to a placeholder; built-in themes get a fixed
 * colour instead. A custom file path or a preview URL then overrides that image. Previews, icons
 * and chosen colours are cached by path or package name for later rebinds. Tapping a preview opens
 * ThemeApplyActivity with the theme, its index and its icon colour.
 */
package app.theme.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.welrovan.theme.store.ThemeApplyActivity;
import com.model.x.launcher.R;

import common.Analytics;
import app.image.PlaceholderDrawableTarget;
import imaging.IoUtils;
import model.ThemeInfo;
import storage.StorageConstants;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ThemeGridAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Set to null by release(), together with inflater.
     */
    public Context context;
    /**
     * One-slot arrays keyed by file path in loadPreview or by package name in loadPackagePreview.
     * A null slot means no successful decode yet. Nothing in this class removes entries, not even
     * release().
     */
    public final HashMap<String, Bitmap[]> bitmapCache;
    /**
     * Maps a package name to its app icon; filled only once an icon has been shown as the
     * fallback.
     */
    public final HashMap<String, Bitmap> iconCache;
    public final PackageManager packageManager;
    /**
     * Palette colour chosen per package, kept so a theme gets the same background on every rebind
     * and can be sent to the apply screen.
     */
    public final HashMap<String, Integer> iconColors;
    public LayoutInflater inflater;
    public List<ThemeInfo> themes;
    /**
     * Updated by getView whenever it binds an applied theme; nothing resets it when that theme
     * stops being applied.
     */
    public ThemeInfo selectedTheme;
    /**
     * Stays -1 until a row showing an applied theme has been bound.
     */
    public int selectedPosition = -1;
    /**
     * Cell size in pixels, fixed when the adapter is built and shared by every decode and view
     * sizing here.
     */
    public final int itemWidth;
    public final int itemHeight;
    // Color palette for theme icon backgrounds
    public final Integer[] ICON_BG_COLORS = {
        0xFF74CDFF,  // Light blue
        0xFFEAF48D,  // Light green
        0xFFFEC44B,  // Amber
        0xFFEAA3FF   // Light purple
    };

    /**
     * Drawable names tried in order inside a theme package when its theme_preview1 string names no
     * drawable; the first one found wins.
     */
    public static final String[] PREVIEW_FILE_NAMES = {
            "theme_preview1",
            "theme_preview",
            "preview1",
            "themepreview",
    };

    public ThemeGridAdapter(Context context, List<ThemeInfo> themes) {
        this.context = context;
        bitmapCache = new HashMap<String, Bitmap[]>();
        iconCache = new HashMap<String, Bitmap>();
        iconColors = new HashMap<String, Integer>();
        packageManager = this.context.getPackageManager();

        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.themes = themes;

        int viewColums = context.getResources().getInteger(R.integer.theme_grid_columns_latest);
        // Gap in dp. A row has viewColums + 1 gaps: one at each edge and one between each pair of
        // cells.
        int padding = 14;

        // Calculate item size from the column count, on the screen as it is now (turned or not)
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Example: 1080 px wide, density 3 and 3 columns give 42 px gaps, a width of (1080 - 4 *
        // 42) / 3 = 304 px, and a height of (int) (304 * 1.78) = 541 px.
        this.itemWidth = (int) (((float) metrics.widthPixels -
                (viewColums + 1) * padding * metrics.density) / viewColums);
        this.itemHeight = (int) (itemWidth * 1.78f); // 16:9 aspect ratio
    }

    /**
     * The cache key is the path, not the package name, whose slot holds the package's own preview.
     * A file that cannot be decoded is deleted and its slot is left null.
     */
    public final Bitmap loadPreview(int position, String path) {
        ThemeInfo theme = themes.get(position);
        String key = path;
        Bitmap preview = null;

        // The first call for a path creates its empty slot, and later calls reuse the same array.
        Bitmap[] previews = bitmapCache.get(key);
        if (previews == null) {
            previews = new Bitmap[1];
            bitmapCache.put(key, previews);
        }
        // A slot left null by a failed decode makes every later call for this path try the decode
        // again.
        if (previews[0] == null) {
            previews[0] = IoUtils.decodeSampledFile(
                    itemWidth, itemHeight, path);
            if (previews[0] == null) {
                try {
                    // File.delete reports failure by returning false; this catch only absorbs
                    // exceptions such as SecurityException.
                    new File(path).delete();
                } catch (Exception e) {
                    // Ignore
                }
            }
        }
        preview = previews[0];
        return preview;
    }

    public final Bitmap loadPackagePreview(String packageName) {
        Bitmap preview = null;
        Bitmap[] previews = bitmapCache.get(packageName);

        Context themeContext = context;

        // The package context is resolved only on the first call for a package, when its slot is
        // created.
        if (previews == null) {
            // After release() themes is null, so nothing is resolved or cached.
            if (themes == null)
                return null;

            try {
                themeContext = context.createPackageContext(
                        packageName, Context.CONTEXT_IGNORE_SECURITY);
            } catch (PackageManager.NameNotFoundException e) {
                // A package that isn't installed falls back to this app's own context and
                // resources.
                themeContext = context;
            }
            if (themeContext == null)
                return null;
            previews = new Bitmap[1];
            bitmapCache.put(packageName, previews);
        }

        if (previews[0] == null) {
            Resources tr = themeContext.getResources();
            Resources r = context.getResources();
            int previewResId = 0;
            // Fixed names and suffixes map to this app's own preview drawables. The checks run in
            // order, so a name ending in .ios, for example, takes only the theme_preview_ios
            // branch.
            if (packageName.equals("com.oro.launcher.Native") || packageName.equals("native")) {
                previewResId = r.getIdentifier("theme_preview_native", "drawable",
                        context.getPackageName());
            } else if (packageName.endsWith(".androidL")) {
                previewResId = r.getIdentifier("theme_preview_android_n", "drawable",
                        context.getPackageName());
            } else if (packageName.endsWith(".colortheme")) {
                previewResId = r.getIdentifier("theme_preview_color", "drawable",
                        context.getPackageName());
            } else if (packageName.endsWith(".s8")) {
                previewResId = r.getIdentifier("theme_preview_s8", "drawable",
                        context.getPackageName());
            } else if (packageName.endsWith(".unity")) {
                previewResId = r.getIdentifier("theme_preview_s8_unity", "drawable",
                        context.getPackageName());
            } else if (packageName.endsWith(".ios")) {
                previewResId = r.getIdentifier("theme_preview_ios", "drawable",
                        context.getPackageName());
            } else {
                // The theme package names its preview in its own resources, which tr decodes from.
                Resources res = tr;
                // if not, we give the default a chance
                String packName = packageName;

                // A theme can name its preview drawable in a string resource. If theme_preview1
                // holds preview_main, the drawable preview_main in that package is used.
                int resId = res.getIdentifier("theme_preview1", "string", packName);
                if (resId > 0) {
                    String themePreviewDrawableName = res.getString(resId);
                    resId = res.getIdentifier(
                            themePreviewDrawableName, "drawable", packName);
                    if (resId > 0) {
                        previewResId = resId;
                    }
                }

                if (previewResId == 0) {
                    // If it fails, we search for default names
                    for (String fname : PREVIEW_FILE_NAMES) {
                        resId = res.getIdentifier(fname, "drawable", packName);
                        if (resId > 0) {
                            previewResId = resId;
                            break;
                        }
                    }
                }
            }

            // previewResId stays 0 when no lookup matched. Whatever comes back is stored in the
            // slot, so a null result is tried again on the next call.
            preview = IoUtils.decodeResourceScaled(
                    tr, previewResId, itemWidth, itemHeight);
            previews[0] = preview;
        } else {
            // Later calls return the cached bitmap without touching resources.
            preview = previews[0];
        }

        return preview;
    }

    /**
     * Clears each theme and then the list given to the constructor. The adapter holds that list by
     * reference, so the caller's list is emptied too. The caches are left as they are.
     */
    public void release() {
        this.context = null;
        this.inflater = null;
        for (ThemeInfo theme : themes)
            theme.clear();
        this.themes.clear();
        this.themes = null;
    }

    /**
     * Shows the decoded file preview for the theme's path. When decoding gives nothing, it shows a
     * placeholder and passes the path to StorageConstants.markMissing. WallpaperPreviewAdapter
     * overrides this for its bundled previews.
     */
    public void applyPreview(ImageView imageView, ThemeInfo theme, int position) {
        try {
            Bitmap preview = loadPreview(position, theme.path);
            if (preview == null) {
                Drawable d = new PlaceholderDrawableTarget(context);
                imageView.setImageDrawable(d);
                StorageConstants.markMissing(theme.path);
            } else {
                Drawable d = new BitmapDrawable(preview);
                imageView.setImageDrawable(d);
            }
        } catch (OutOfMemoryError e) {
            // Running out of memory while decoding gives a placeholder instead of crashing the
            // bind.
            System.gc();
            Drawable d = new PlaceholderDrawableTarget(context);
            imageView.setImageDrawable(d);
        }
    }

    public int getCount() {
        // Reports 0 once release() has set themes to null.
        return themes != null ? themes.size() : 0;
    }

    public Object getItem(int position) {
        return themes.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // Reuses convertView when the grid offers one, so the parts of the cell below are set
        // again for this theme.
        if (view == null) {
            view = inflater.inflate(R.layout.mine_theme_view_item, parent, false);
        }

        ThemeInfo theme = themes.get(position);
        ImageView preview = (ImageView) view.findViewById(R.id.mine_theme_pic);

        // Size the preview to the grid cell
        ViewGroup.LayoutParams previewParams = preview.getLayoutParams();
        previewParams.width = itemWidth;
        previewParams.height = itemHeight;
        preview.setLayoutParams(previewParams);

        TextView title = (TextView) view.findViewById(R.id.mine_theme_name);

        RelativeLayout icApply = (RelativeLayout) view.findViewById(R.id.ic_mine_apply);
        // Size the apply overlay to the grid cell
        ViewGroup.LayoutParams applyParams = icApply.getLayoutParams();
        applyParams.width = itemWidth;
        applyParams.height = itemHeight;
        icApply.setLayoutParams(applyParams);

        try {
            try {
                // A recycled view may still carry the colored background from the icon fallback,
                // and a URL load for the theme it showed, which would land on this one's preview.
                preview.setBackgroundDrawable(null);
                Glide.with(context).clear(preview);

                // Built-in themes skip the package preview: they show the layout's colour (not a
                // reused row's picture) or the path or URL branch below.
                if (!theme.builtIn) {
                    // Non-built-in themes try the package's own preview first, stretched to fill
                    // the cell.
                    Bitmap b = loadPackagePreview(theme.packageName);
                    if (b != null) {
                        preview.setScaleType(ImageView.ScaleType.FIT_XY);
                        preview.setImageBitmap(b);
                    } else {
                        // Fall back to the package icon on a colored background
                        Bitmap icon = iconCache.get(theme.packageName);
                        if (icon == null) {
                            if (packageManager != null) {
                                try {
                                    PackageInfo packageInfo = packageManager.getPackageInfo(
                                            theme.packageName, 0);
                                    ApplicationInfo appInfo = packageInfo.applicationInfo;

                                    if (appInfo != null) {
                                        Drawable iconDrawable = appInfo.loadIcon(packageManager);
                                        if (iconDrawable != null) {
                                            // An icon that isn't a BitmapDrawable makes this cast
                                            // throw ClassCastException. The catch below absorbs
                                            // it, leaving icon null and showing the placeholder.
                                            icon = ((BitmapDrawable) iconDrawable).getBitmap();
                                        }
                                    }
                                } catch (Exception e) {
                                    // Ignore
                                }
                            }
                        }

                        if (icon != null) {
                            Integer color = iconColors.get(theme.packageName);
                            if (color == null) {
                                // Choose a random color from our palette
                                int index = (int)(Math.random() * ICON_BG_COLORS.length);
                                color = ICON_BG_COLORS[index];
                                iconColors.put(theme.packageName, color);
                            }

                            // rect_color_bg must inflate to a GradientDrawable, or the cast throws
                            // and the outer catch shows a placeholder.
                            preview.setBackgroundDrawable(
                                    context.getResources().getDrawable(
                                            R.drawable.rect_color_bg));
                            ((GradientDrawable) preview.getBackground()).setColor(color.intValue());
                            preview.setImageBitmap(icon);
                            preview.setScaleType(ImageView.ScaleType.CENTER);
                            iconCache.put(theme.packageName, icon);
                        } else {
                            preview.setImageDrawable(new PlaceholderDrawableTarget(context));
                        }
                    }
                } else {
                    preview.setImageResource(R.color.mine_theme_builtin_preview);
                }

                // Load the preview from its file or from its URL
                if (StorageConstants.isCustom(theme.path) && !theme.builtIn) {
                    preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    applyPreview(preview, theme, position);
                } else if (theme.previewUrl != null) {
                    preview.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    RequestBuilder<Drawable> rb = Glide.with(context)
                            .load(theme.previewUrl)
                            .placeholder(new PlaceholderDrawableTarget(context));
                    // Glide shows the placeholder until the URL image arrives and runs this
                    // request at high priority.
                    rb.priority(Priority.HIGH)
                            .into(preview);
                }
            } catch (OutOfMemoryError e) {
                System.gc();
                Drawable d = new PlaceholderDrawableTarget(context);
                preview.setImageDrawable(d);
            }
        } catch (Exception e) {
            Drawable d = new PlaceholderDrawableTarget(context);
            preview.setImageDrawable(d);
        }

        // onClick reads the theme back from this tag, while the cell's own tag holds the package
        // name.
        preview.setTag(theme);
        preview.setOnClickListener(this);
        title.setText(theme.title);
        view.setTag(theme.packageName);

        if (theme.applied) {
            icApply.setVisibility(View.VISIBLE);
            // Binding an applied theme records it as the selection, and only that row shows the
            // apply overlay.
            selectedPosition = position;
            selectedTheme = theme;
        } else {
            icApply.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();

        if (tag instanceof ThemeInfo) {
            ThemeInfo theme = (ThemeInfo) tag;
            // indexOf compares with equals. A theme no longer in the list gives -1, and the click
            // is ignored.
            final int index = themes.indexOf(theme);
            if (index < 0)
                return;
            Intent intent = new Intent(context, ThemeApplyActivity.class);
            intent.putExtra("theme_data", theme);
            intent.putExtra("position", index);

            // Pass the icon background color
            Integer iconColor = iconColors.get(theme.packageName);
            intent.putExtra("theme_icon_bg_color", (Serializable) iconColor);

            context.startActivity(intent);
        }
    }
}
