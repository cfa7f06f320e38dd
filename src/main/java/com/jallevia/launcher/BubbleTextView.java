package com.jallevia.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.jallevia.launcher.setting.data.SettingData;

/** The icon with its label on the desktop, dock and folders. */
public class BubbleTextView extends TextView implements IconCache$ReapplyItemInfo {
    /** The labels' shadow: black on a dark wallpaper, none on a light one. */
    private static int sShadowColor = Color.BLACK;
    private int mBadgeCount;
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The label's size as made, which the desktop text size setting scales. */
    private final float mBaseTextSize = getTextSize();

    public BubbleTextView(Context context) {
        super(context);
        setSingleLine();
        setHorizontallyScrolling(false);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setShadowLayer(2f, 0f, 1f, sShadowColor);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The number of unread notifications shown at the icon's corner (none when 0). */
    public void setBadgeCount(int count) {
        if (count != mBadgeCount) {
            mBadgeCount = count;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable icon = getCompoundDrawables()[1];
        if (mBadgeCount > 0 && icon != null) {
            float radius = icon.getBounds().width() / 6f + 4;
            float cx = (getWidth() + icon.getBounds().width()) / 2f;
            float cy = getPaddingTop() + radius;
            mBadgePaint.setColor(Color.RED);
            canvas.drawCircle(cx, cy, radius, mBadgePaint);
            mBadgePaint.setColor(Color.WHITE);
            mBadgePaint.setTextSize(radius * 1.2f);
            mBadgePaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(String.valueOf(mBadgeCount), cx, cy + radius * 0.4f, mBadgePaint);
        }
    }

    /** Shows an item's icon above its label, and keeps the item as the view's tag. */
    /** Shows the item's info again, with the icon that the icon cache now holds. */
    @Override
    public void reapplyItemInfo(ItemInfo info) {
        applyFromShortcutInfo((ShortcutInfo) info, LauncherAppState.getInstance(getContext()).getIconCache());
    }

    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        Drawable icon = info.customIcon != null ? new BitmapDrawable(getResources(), info.customIcon)
                : iconCache.getIcon(info.getIntent());
        int size = (int) (Utilities.sIconTextureWidth * SettingData.getDesktopIconScale(getContext()));
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
        setText(info.title);
        applyLabelStyle();
        if (getContext() instanceof Launcher) {
            // Its badge, wherever the launcher shows the app: a folder, an expanded or super folder, the app library too.
            setBadgeCount(((Launcher) getContext()).badgeCount(info));
        }
        setTag(info);
    }

    /**
     * The label looks as the desktop's labels: the chosen font, the desktop text size setting
     * (LauncherSetting's "pref_folder_text_size"), the label colour and the wallpaper's shadow.
     */
    void applyLabelStyle() {
        setTypeface(themeFont(getContext()));
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mBaseTextSize * SettingData.getFolderTextSize(getContext()));
        setTextColor(SettingData.getDesktopIconLabelColor(getContext()));
        setShadowLayer(2f, 0f, 1f, sShadowColor);
    }

    /** The font chosen in the settings (LauncherSetting's "pref_theme_font": "package/fonts/file" or "default"). */
    static Typeface themeFont(Context context) {
        String font = PreferenceManager.getDefaultSharedPreferences(context).getString("pref_theme_font", "default");
        int slash = font.indexOf('/');
        try {
            return slash < 0 ? Typeface.DEFAULT : Typeface.createFromAsset(
                    context.createPackageContext(font.substring(0, slash), 0).getAssets(), font.substring(slash + 1));
        } catch (Exception e) {
            return Typeface.DEFAULT;
        }
    }

    /** Switches the dimmed label colour for a dark (true) or light (false) wallpaper. */
    public static void updateDimmedColor(Context context, boolean darkWallpaper) {
        sShadowColor = darkWallpaper ? Color.BLACK : Color.TRANSPARENT;
    }
}
