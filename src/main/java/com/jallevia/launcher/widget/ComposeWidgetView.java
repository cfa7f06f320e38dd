package com.jallevia.launcher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** The compose (photo and text) widget of the desktop. */
public class ComposeWidgetView extends FrameLayout {
    public static int widgetMode;

    public ComposeWidgetView(Context context) {
        super(context);
    }

    public ComposeWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void bindResolver(ImageView imageView, ComposeWidgetView view) {
        throw new UnsupportedOperationException("pending");
    }

    /** Shows the loaded image; posted as LauncherTaskRunnable(this, uri, bitmap, str, imageView, 1). */
    public static void applyImage(ComposeWidgetView view, Uri uri, Bitmap bitmap, String str, ImageView imageView) {
        throw new UnsupportedOperationException("pending");
    }
}
