package com.jallevia.launcher.blur;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

/** The blurred copy of the desktop shown behind overlays (folders, the drawer). */
public class LauncherRootBlurView extends View {
    /** The view being dragged over the blur, if any. */
    public WeakReference<View> mDragViewWeak;

    public LauncherRootBlurView(Context context) {
        super(context);
    }

    public LauncherRootBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
