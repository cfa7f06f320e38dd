package com.jallevia.widget.clock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import analogclock.ClockHands;
import app.events.AppBroadcastReceiver;
import app.task.TaskRunnable;
import com.facebook.ads.g;
import com.model.x.launcher.R;

/**
 * Analog clock widget: dial and hands as images, moved by a tick task. tickTask (a g of type 5)
 * applies the clock theme; tickRunnable (the hands' g of type 6) turns the hands each second.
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
    private final AppBroadcastReceiver themeReceiver = new AppBroadcastReceiver(this, 3);
    /** Turns the hands every second (TaskRunnable 14 re-posts itself). */
    private final TaskRunnable secondTick = new TaskRunnable(this, 14);

    public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_clock_view, this);
        dialView = findViewById(R.id.clock_dial);
        dial2View = findViewById(R.id.clock_dial2);
        faceView = findViewById(R.id.clock_face);
        hourView = findViewById(R.id.clock_hour);
        minuteView = findViewById(R.id.clock_minute);
        secondView = findViewById(R.id.clock_second);
        handler = new Handler(Looper.getMainLooper());
        tickTask = new g(this, 5);
        ClockHands hands = new ClockHands(context, hourView, minuteView, secondView);
        tickRunnable = hands.tickRunnable;
        tickHandler = hands.handler;
        handler.post(tickTask);
    }

    /**
     * The layout without a second hand (true) or the normal one.
     */
    public void setAlternateLayout(boolean alternate) {
        secondView.setVisibility(alternate || SECOND_HAND_DISABLED ? View.GONE : View.VISIBLE);
    }

    /** A theme chosen in the clock settings shows when the clock is shown again. */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == View.VISIBLE) {
            handler.removeCallbacks(tickTask);
            handler.post(tickTask);
        }
    }

    /** Themes 13 and 16 place the face by the dial's size: a new size (a resize) applies the theme again. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        handler.removeCallbacks(tickTask);
        handler.post(tickTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(themeReceiver, new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED));
        post(secondTick);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(themeReceiver);
        removeCallbacks(secondTick);
    }
}
