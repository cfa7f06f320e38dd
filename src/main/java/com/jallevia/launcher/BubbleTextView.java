package com.jallevia.launcher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.jallevia.launcher.setting.data.SettingData;

/** The icon with its label on the desktop, dock and folders. */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context) {
        super(context);
        setSingleLine();
        setHorizontallyScrolling(false);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setShadowLayer(2f, 0f, 1f, Color.BLACK);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows an item's icon above its label, and keeps the item as the view's tag. */
    public void applyFromShortcutInfo(ShortcutInfo info, IconCache iconCache) {
        Drawable icon = iconCache.getIcon(info.getIntent());
        int size = (int) (Utilities.sIconTextureWidth * SettingData.getDesktopIconScale(getContext()));
        icon.setBounds(0, 0, size, size);
        setCompoundDrawables(null, icon, null, null);
        setText(info.title);
        setTextColor(SettingData.getDesktopIconLabelColor(getContext()));
        setTag(info);
    }

    /** Switches the dimmed label colour for a dark (true) or light (false) wallpaper. */
    public static void updateDimmedColor(Context context, boolean darkWallpaper) {
        throw new UnsupportedOperationException("pending");
    }
}
