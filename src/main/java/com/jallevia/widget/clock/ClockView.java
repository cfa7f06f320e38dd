package com.jallevia.widget.clock;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.ads.g;

/**
 * Analog clock widget: dial and hands as images, moved by a tick task.
 */
public class ClockView extends FrameLayout {
    public static boolean SECOND_HAND_DISABLED;
    public String themeKey;
    public ImageView dialView;
    public ImageView dial2View;
    public ImageView hourView;
    public ImageView minuteView;
    public ImageView secondView;
    public View faceView;
    public Handler handler;
    public g tickTask;
    public Handler tickHandler;
    public Runnable tickRunnable;

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The layout without a second hand (true) or the normal one.
     */
    public void setAlternateLayout(boolean alternate) {
        throw new UnsupportedOperationException("pending");
    }
}
