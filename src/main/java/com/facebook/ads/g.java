/*
 * Runs one of thirteen small launcher jobs, or closes a popup, chosen by an integer code fixed
 * when the runnable is built. The jobs are: stopping a weather icon animation, running a task at
 * background priority, cycling a photo widget, advancing a motion player's progress bar, applying
 * a clock theme, turning analog clock hands, starting guide animations, copying theme wallpapers
 * to files, committing preferences, clipping a video, releasing a control bar and showing search
 * results. The only state is the final kind and target pair, and each case reads target through
 * its own cast. Callers must pair each code with a target of the matching type. The photo widget
 * case reposts itself, and the motion case posts the activity's update task.
 */
package com.facebook.ads;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.preference.PreferenceManager;

import analogclock.ClockHands;
import arrays.ArrayUtils;
import util.CollectionUtils;
import controlevent.ControlListener;
import fileutil.IoUtils;
import geometry.Dimension;
import mapping.MappingUtils;
import motion.PicMotionController;
import playback.PicMotionState;
import palette.ColorScheme;
import photowidget.PhotoWidgetHolder;
import scaling.ScaleMode;
import model.ThemeInfo;
import videoclip.ThumbnailRequest;
import videoclip.VideoRequest;
import videofilter.DisplayOptions;

import com.example.search.SearchActivity;
import com.welrovan.theme.store.MineThemeView;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.WallpaperLocalView;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.liblauncher.launcherguide.GuideSetDefaultView;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.views.PlayView;
import com.model.x.launcher.R;
import com.weather.widget.LiuDigtalClock7;
import com.weather.widget.views.SVGImageView;
import com.jallevia.launcher.IconCache;
import com.jallevia.launcher.LauncherAppState;
import com.jallevia.launcher.Utilities;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.widget.clock.ClockView;

import controlbar.BrightnessControlView;
import controlbar.ControlBarView;
import controlbar.VolumeControlView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

/**
 * A Runnable that picks its work by the type code in kind and casts target to the type that case
 * expects. A mismatched target throws ClassCastException. Cases 3 and 4 reschedule themselves.
 */
public final class g implements Runnable {
    /**
     * Chooses the branch in run(). Values 1 to 13 have their own cases, and every other value,
     * including 0 and negatives, falls to the default branch, which treats target as a
     * PopupWindow.
     */
    public final int kind;
    /**
     * The object the chosen case acts on. The photo widget case posts this same instance again, so
     * the instance and its target stay alive for as long as it keeps being posted.
     */
    public final Object target;

    /**
     * The target's type must match kind. This is not checked until run().
     */
    public g(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Which thread this runs on depends on where the caller posts or executes it. The cases that
     * change views need the view's thread, and the file-copying and video cases do blocking work.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 1:
                // The weather icon is stopped only if its drawable implements Animatable. A static
                // drawable, or a null one (instanceof is false for null), is left unchanged.
                Drawable weatherIcon = ((SVGImageView) ((LiuDigtalClock7) target).weatherIconIv).getDrawable();
                if (weatherIcon instanceof Animatable) {
                    ((Animatable) weatherIcon).stop();
                }
                break;
            // Process.setThreadPriority changes the calling thread itself, and nothing here
            // restores the old priority after the wrapped task returns, so a reused thread keeps
            // the background priority.
            case 2:
                // The background priority is set before the wrapped task runs so that the work
                // inherits it.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) target).run();
                break;
            case 3:
                PhotoWidgetHolder photoWidget = (PhotoWidgetHolder) target;
                // When the path list is empty, nothing on the widget changes, but control still
                // reaches the repost below, so the widget keeps polling every ten seconds.
                if (!CollectionUtils.isEmpty(photoWidget.paths)) {
                    // nextInt(size) gives an index from 0 to size - 1, so with three paths it
                    // picks 0, 1 or 2. The same path can come up on consecutive runs.
                    photoWidget.currentPath = (String) photoWidget.paths.get(new Random().nextInt(photoWidget.paths.size()));

                    File file = new File(photoWidget.currentPath);
                    // currentPath is updated even when the chosen file no longer exists. In that
                    // case the image and the labels keep what they showed before.
                    if (file.exists()) {
                        String currentPath = photoWidget.currentPath;
                        Bitmap bitmap;

                        // Only API level 29 reads the image through a content Uri found for the
                        // path. Every other level decodes straight from the path. Both routes ask
                        // for a square of photoWidget.size on each side. When no Uri is found the
                        // bitmap is null, and the image is cleared.
                        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.Q) {
                            Uri uri = Utilities.getUriFromFilePath(photoWidget.getContext(), currentPath);
                            bitmap = uri != null ? IoUtils.loadBitmapFromUri(photoWidget.getContext(), uri, photoWidget.size, photoWidget.size) : null;
                        } else {
                            bitmap = IoUtils.loadBitmapFromPath(photoWidget.size, photoWidget.size, currentPath);
                        }

                        photoWidget.imageView.setImageBitmap(bitmap);

                        // The date label comes from the file's last-modified time. It is formatted
                        // as a four-digit year, a hyphen and a two-digit month, using the device's
                        // default locale and time zone.
                        long time = file.lastModified();
                        Date date = new Date(time);
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
                        String dateString = formatter.format(date);
                        photoWidget.dateView.setText(dateString);

                        String fileName = file.getName();
                        // The label is the file name without its last extension. For example,
                        // "photo.jpg" gives "photo" and "a.tar.gz" gives "a.tar". ".hidden" has
                        // its dot at index 0 and "notes" has none (-1), so both keep the whole
                        // name.
                        int ind = fileName.lastIndexOf(".");
                        String nameString = ind > 0 ? fileName.substring(0, fileName.lastIndexOf(".")) : fileName;
                        photoWidget.nameView.setText(nameString);
                    }
                }
                // The widget reposts itself every 10000 ms whatever the outcome above. The loop
                // ends only when this same instance is removed from the view's message queue.
                photoWidget.postDelayed(this, 10000);
                break;
            case 4:
                PicMotionActivity activity = (PicMotionActivity) target;
                PicMotionController controller = activity.controller;
                PlayView motionView = controller.playView;
                // Progress moves only when the play view's mode is 1. The first fifth of the
                // scene's progress maps to 0. After that it scales by duration, so a duration of
                // 1000 and a progress of 0.7 give (0.7 - 0.2) * 1000 = 500. The result is
                // truncated to int and clamped to the range 0 to maxProgress.
                if (motionView.mode == 1) {
                    PicMotionState state = controller.renderer.scene.state;
                    float c = state.duration;
                    float t = state.progress - (1f/5);
                    c = c * Math.max(0.0f,t);
                    motionView.progress = Math.max(Math.min(motionView.maxProgress, (int) c), 0);
                    motionView.invalidate();
                }
                // The activity's update task is posted every 300 ms, even when mode is not 1, so
                // the mode check keeps polling.
                activity.handler.postDelayed(activity.updateTask, 300);
                break;
            case 5:
                ClockView clockView = (ClockView) target;
                // A theme key stored on the view, when it is not empty, overrides the key saved in
                // settings.
                String clockThemeKey = SettingData.getWidgetClockThemeKey(clockView.getContext());
                if (!TextUtils.isEmpty(clockView.themeKey)) {
                    clockThemeKey = clockView.themeKey;
                }
                // These steps reset the view before any theme is applied: the second dial is
                // hidden and the hands are stacked hour, then minute, then second on top. The face
                // margins go to 0 and its scale to 1. Without this, the margins, scale or stacking
                // of a previously shown theme would carry over to one that does not set them.
                clockView.dial2View.setVisibility(View.GONE);
                clockView.hourView.bringToFront();
                clockView.minuteView.bringToFront();
                clockView.secondView.bringToFront();
                // The margins are written to the face view's own layout params object, so the
                // changes apply without a setLayoutParams call.
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) clockView.faceView.getLayoutParams();
                lp.leftMargin = 0;
                lp.topMargin = 0;
                clockView.faceView.setScaleX(1.0F);
                clockView.faceView.setScaleY(1.0F);
                // The first and second built-in themes use a single dial: the second dial layer
                // gets no drawable and stays hidden from the reset.
                if (TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_first")) {
                    clockView.dialView.setImageResource(R.drawable.clock_theme_default_first_dial);
                    clockView.dial2View.setImageDrawable(null);
                    clockView.hourView.setImageResource(R.drawable.clock_theme_default_first_hour);
                    clockView.minuteView.setImageResource(R.drawable.clock_theme_default_first_minute);
                    clockView.secondView.setImageResource(R.drawable.clock_theme_default_first_second);
                    clockView.setAlternateLayout(false);
                } else if (TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_second")) {
                    clockView.dialView.setImageResource(R.drawable.clock_theme_default_second_dial);
                    clockView.dial2View.setImageDrawable(null);
                    clockView.hourView.setImageResource(R.drawable.clock_theme_default_second_hour);
                    clockView.minuteView.setImageResource(R.drawable.clock_theme_default_second_minute);
                    clockView.secondView.setImageResource(R.drawable.clock_theme_default_second_second);
                    clockView.setAlternateLayout(false);
                } else if (TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_third")
                        || TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_fourth")
                        || TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_fifth")
                        || TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_6")
                        || TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_7")
                        || TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_8")
                        || TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_9")
                        || TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_10")
                        || TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_11")
                        || TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_12")
                        || TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_13")
                        || TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_14")
                        || TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_15")
                        || TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_16")) {
                    // For the third through sixteenth built-in keys, the second dial is shown and
                    // gets the third theme's overlay as a starting point, with the normal layout.
                    // The switch below then replaces the drawables per key. Some keys set a null
                    // overlay while the layer stays visible.
                    clockView.dial2View.setVisibility(View.VISIBLE);
                    clockView.dial2View.setImageResource(R.drawable.clock_theme_default_third_dial_2);
                    clockView.setAlternateLayout(false);
                    switch (clockThemeKey) {
                        case "kk_clock_theme_key_default_fifth":
                            clockView.dialView.setImageResource(R.drawable.clock_theme_default_fifth_dial);
                            clockView.dial2View.setImageResource(R.drawable.clock_theme_default_fifth_dial_2);
                            clockView.hourView.setImageResource(R.drawable.clock_theme_default_fifth_hour);
                            clockView.minuteView.setImageResource(R.drawable.clock_theme_default_fifth_minute);
                            clockView.secondView.setImageResource(R.drawable.clock_theme_default_fifth_second);
                            // For this theme the minute hand and then the hour hand are raised, so
                            // the final order from the bottom is second, minute, hour: the hour
                            // hand ends on top.
                            clockView.minuteView.bringToFront();
                            clockView.hourView.bringToFront();
                            break;
                        case "kk_clock_theme_key_default_fourth":
                            clockView.dialView.setImageResource(R.drawable.clock_theme_default_fourth_dial);
                            clockView.dial2View.setImageResource(R.drawable.clock_theme_default_fourth_dial_2);
                            clockView.hourView.setImageResource(R.drawable.clock_theme_default_fourth_hour);
                            clockView.minuteView.setImageResource(R.drawable.clock_theme_default_fourth_minute);
                            clockView.secondView.setImageResource(R.drawable.clock_theme_default_fourth_second);
                            break;
                        case "kk_clock_theme_key_default_third":
                            clockView.dialView.setImageResource(R.drawable.clock_theme_default_third_dial);
                            clockView.dial2View.setImageResource(R.drawable.clock_theme_default_third_dial_2);
                            clockView.hourView.setImageResource(R.drawable.clock_theme_default_third_hour);
                            clockView.minuteView.setImageResource(R.drawable.clock_theme_default_third_minute);
                            clockView.secondView.setImageDrawable(null);

                            // The third theme has no second-hand image and turns the alternate
                            // layout on, overriding the false set just before the switch.
                            clockView.setAlternateLayout(true);
                            break;
                        case "kk_clock_theme_key_default_6":
                            clockView.dialView.setImageResource(R.drawable.clock_theme_default_6_dial);
                            clockView.dial2View.setImageResource(R.drawable.clock_theme_default_6_2_dial);
                            clockView.hourView.setImageResource(R.drawable.clock_theme_default_6_hour);
                            clockView.minuteView.setImageResource(R.drawable.clock_theme_default_6_minute);
                            clockView.secondView.setImageResource(R.drawable.clock_theme_default_6_second);
                            // Raising the hour hand and then the second hand gives a final order
                            // of minute, hour, second from the bottom.
                            clockView.hourView.bringToFront();
                            clockView.secondView.bringToFront();
                            break;
                        case "kk_clock_theme_key_default_7":
                            clockView.dialView.setImageResource(R.drawable.clock_theme_default_7_dial);
                            clockView.dial2View.setImageResource(R.drawable.clock_theme_default_7_dial_2);
                            clockView.hourView.setImageResource(R.drawable.clock_theme_default_7_hour);
                            clockView.minuteView.setImageResource(R.drawable.clock_theme_default_7_minute);
                            // This theme shows no second hand: its image is cleared, while its
                            // layout stays the normal one.
                            clockView.secondView.setImageDrawable(null);
                            break;
                        case "kk_clock_theme_key_default_8":
                            clockView.dialView.setImageResource(R.drawable.clock_theme_default_8_dial);
                            clockView.dial2View.setImageResource(R.drawable.clock_theme_default_8_dial_2);
                            clockView.hourView.setImageResource(R.drawable.clock_theme_default_8_hour);
                            clockView.minuteView.setImageResource(R.drawable.clock_theme_default_8_minute);
                            clockView.secondView.setImageResource(R.drawable.clock_theme_default_8_second);
                            break;
                        case "kk_clock_theme_key_default_9":
                            clockView.dialView.setImageResource(R.drawable.clock_theme_default_9_dial);
                            clockView.dial2View.setImageResource(R.drawable.clock_theme_default_9_2_dial);
                            clockView.hourView.setImageResource(R.drawable.clock_theme_default_9_hour);
                            clockView.minuteView.setImageResource(R.drawable.clock_theme_default_9_minute);
                            clockView.secondView.setImageResource(R.drawable.clock_theme_default_9_second);
                            clockView.hourView.bringToFront();
                            clockView.secondView.bringToFront();
                            break;
                        case "kk_clock_theme_key_default_10":
                            clockView.dialView.setImageResource(R.drawable.clock_theme_default_10_dial);
                            clockView.dial2View.setImageDrawable(null);
                            clockView.hourView.setImageResource(R.drawable.clock_theme_default_10_hour);
                            clockView.minuteView.setImageResource(R.drawable.clock_theme_default_10_minute);
                            clockView.secondView.setImageResource(R.drawable.clock_theme_default_10_second);
                            break;
                        case "kk_clock_theme_key_default_11":
                            clockView.dialView.setImageResource(R.drawable.clock_theme_default_11_dial);
                            clockView.dial2View.setImageDrawable(null);
                            clockView.hourView.setImageResource(R.drawable.clock_theme_default_11_hour);
                            clockView.minuteView.setImageResource(R.drawable.clock_theme_default_11_minute);
                            clockView.secondView.setImageDrawable(null);
                            break;
                        case "kk_clock_theme_key_default_12":
                            clockView.dialView.setImageResource(R.drawable.clock_theme_default_12_dial);
                            clockView.dial2View.setImageDrawable(null);
                            clockView.hourView.setImageResource(R.drawable.clock_theme_default_12_hour);
                            clockView.minuteView.setImageResource(R.drawable.clock_theme_default_12_minute);
                            clockView.secondView.setImageResource(R.drawable.clock_theme_default_12_second);
                            break;
                        case "kk_clock_theme_key_default_13":
                            clockView.dialView.setImageResource(R.drawable.clock_theme_default_13_bg);
                            clockView.dial2View.setImageResource(R.drawable.clock_theme_default_13_dial);
                            clockView.hourView.setImageResource(R.drawable.clock_theme_default_13_hour);
                            clockView.minuteView.setImageResource(R.drawable.clock_theme_default_13_minute);
                            clockView.secondView.setImageResource(R.drawable.clock_theme_default_13_second);

                            // This only works after layout, because a dial that has not been
                            // measured gives 0 and leaves the margins at 0. For example, a
                            // measured height of 400 gives a top margin of 32 and a measured width
                            // of 300 gives a left margin of 30.
                            // ClockView runs this again at each new size (its layout, a resize).
                            lp.topMargin = (int) (clockView.dialView.getMeasuredHeight() * 0.08f);
                            lp.leftMargin = (int) (clockView.dialView.getMeasuredWidth() * 0.1f);
                            break;
                        case "kk_clock_theme_key_default_14":
                            clockView.dialView.setImageResource(R.drawable.clock_theme_default_14_bg);
                            clockView.dial2View.setImageResource(R.drawable.clock_theme_default_14_dial);
                            clockView.hourView.setImageResource(R.drawable.clock_theme_default_14_hour);
                            clockView.minuteView.setImageResource(R.drawable.clock_theme_default_14_minute);
                            clockView.secondView.setImageResource(R.drawable.clock_theme_default_14_second);
                            break;
                        case "kk_clock_theme_key_default_15":
                            clockView.dialView.setImageResource(R.drawable.clock_theme_default_15_dial);
                            clockView.dial2View.setImageDrawable(null);
                            clockView.hourView.setImageResource(R.drawable.clock_theme_default_15_hour);
                            clockView.minuteView.setImageResource(R.drawable.clock_theme_default_15_minute);
                            clockView.secondView.setImageDrawable(null);
                            break;
                        case "kk_clock_theme_key_default_16":
                            clockView.dialView.setImageResource(R.drawable.clock_theme_default_16_bg);
                            clockView.dial2View.setImageResource(R.drawable.clock_theme_default_16_dial);
                            clockView.hourView.setImageResource(R.drawable.clock_theme_default_16_hour);
                            clockView.minuteView.setImageResource(R.drawable.clock_theme_default_16_minute);
                            clockView.secondView.setImageResource(R.drawable.clock_theme_default_16_second);

                            // The face moves down by 13% of the dial's measured height, so a
                            // height of 400 gives 52. It is then drawn at 85% scale. The left
                            // margin stays at the 0 set by the reset. As with the theme above, an
                            // unmeasured dial gives 0.
                            lp.topMargin = (int) (clockView.dialView.getMeasuredHeight() * 0.13f);
                            clockView.faceView.setScaleX(0.85F);
                            clockView.faceView.setScaleY(0.85F);
                            break;
                    }
                } else {
                    // Any other key is looked up in a separate theme package. That package holds
                    // parallel arrays of keys and of dial, hour, minute and optional second
                    // drawables, all indexed by theme position.
                    Context pkgContext;
                    try {
                        // createPackageContext throws NameNotFoundException when the package is
                        // not installed. The catch below then falls back to the first built-in
                        // theme and saves that key, so later runs use the built-in branch.
                        pkgContext = clockView.getContext()
                                .createPackageContext(
                                        "com.kk.kkwidget.kkclockwidgettheme",
                                        Context.CONTEXT_IGNORE_SECURITY);
                        if (pkgContext != null) {
                            Resources res = pkgContext.getResources();
                            int arrayId = pkgContext.getResources().getIdentifier(
                                    "widget_clock_style_list_key", "array",
                                    "com.kk.kkwidget.kkclockwidgettheme");
                            int dialResId = pkgContext.getResources().getIdentifier(
                                    "widget_clock_style_list_dial", "array",
                                    "com.kk.kkwidget.kkclockwidgettheme");
                            int hourResId = pkgContext.getResources().getIdentifier(
                                    "widget_clock_style_list_hour", "array",
                                    "com.kk.kkwidget.kkclockwidgettheme");
                            int minuteResId = pkgContext.getResources().getIdentifier(
                                    "widget_clock_style_list_minute", "array",
                                    "com.kk.kkwidget.kkclockwidgettheme");
                            int secondResId = pkgContext.getResources().getIdentifier(
                                    "widget_clock_style_list_second", "array",
                                    "com.kk.kkwidget.kkclockwidgettheme");
                            // The key, dial, hour and minute arrays are required, and the
                            // second-hand array is optional. If any required one is missing,
                            // nothing is changed and the views keep their current drawables.
                            if (dialResId != 0 && arrayId != 0 && hourResId != 0
                                    && minuteResId != 0) {
                                String[] keyArray = res.getStringArray(arrayId);
                                TypedArray dialArray = res.obtainTypedArray(dialResId);
                                TypedArray hourArray = res.obtainTypedArray(hourResId);
                                TypedArray minuteArray = res.obtainTypedArray(minuteResId);
                                // The alternate layout is turned on exactly when the package has
                                // no second-hand array, whether or not second hands are disabled
                                // globally.
                                clockView.setAlternateLayout(secondResId == 0);
                                TypedArray secondArray = null;
                                // The second-hand array is only read when second hands are
                                // enabled and the theme has one. Otherwise no second-hand drawable
                                // is set below.
                                if (!ClockView.SECOND_HAND_DISABLED && secondResId != 0) {
                                    secondArray = res
                                            .obtainTypedArray(secondResId);
                                }
                                // Entry i of each array belongs to key i, so the key, dial, hour
                                // and minute arrays must have the same length. If the lengths
                                // differ, no drawable is set. The second-hand array's length is
                                // not compared.
                                if (keyArray.length == dialArray.length() &&
                                        keyArray.length == hourArray.length() &&
                                        keyArray.length == minuteArray.length()) {
                                    for (int i = 0; i < keyArray.length; i++) {
                                        // The first key that matches wins, and the loop stops
                                        // there. If no key matches, the drawables stay as they
                                        // were.
                                        if (TextUtils.equals(clockThemeKey, keyArray[i])) {
                                            clockView.dialView.setImageDrawable(res.getDrawable(
                                                    dialArray.getResourceId(i, 0)));
                                            clockView.hourView.setImageDrawable(res.getDrawable(
                                                    hourArray.getResourceId(i, 0)));
                                            clockView.minuteView.setImageDrawable(res.getDrawable(
                                                    minuteArray.getResourceId(i, 0)));
                                            // The second hand is INVISIBLE when second hands are
                                            // disabled globally, which keeps its space. It is GONE
                                            // when this theme has no second-hand array, and
                                            // VISIBLE otherwise.
                                            clockView.secondView.setVisibility(
                                                    ClockView.SECOND_HAND_DISABLED ? View.INVISIBLE
                                                            : secondArray == null ? View.GONE : View.VISIBLE);
                                            if (!ClockView.SECOND_HAND_DISABLED
                                                    && secondArray != null) {
                                                clockView.secondView.setImageDrawable(res.getDrawable(
                                                        secondArray.getResourceId(i, 0)));
                                            }
                                            break;
                                        }
                                    }
                                }
                                // The typed arrays are recycled once the lookup is done, whether
                                // or not the lengths matched. The key array is a plain String[]
                                // and needs no recycling.
                                dialArray.recycle();
                                hourArray.recycle();
                                minuteArray.recycle();
                                if (secondArray != null) {
                                    secondArray.recycle();
                                }
                            }
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // The fallback images are set directly. The second dial keeps the hidden
                        // state from the reset.
                        e.printStackTrace();
                        clockView.dialView.setImageResource(R.drawable.clock_theme_default_first_dial);
                        clockView.hourView.setImageResource(R.drawable.clock_theme_default_first_hour);
                        clockView.minuteView.setImageResource(R.drawable.clock_theme_default_first_minute);
                        clockView.secondView.setImageResource(R.drawable.clock_theme_default_first_second);
                        SettingData.setWidgetClockThemeKey(clockView.getContext(),
                                "kk_clock_theme_key_default_first");
                    }
                }
                // Wallpaper-based tinting applies only when this launcher flag is set. The second
                // dial's filter is cleared first in every case. With a non-empty key and the
                // preference on, the dial gets accent color 2, and the hour hand text color 9. The
                // minute hand gets text color 7, and the second dial gets 9 for themes 6 and 9,
                // otherwise 7. The second hand is never tinted.
                if (Utilities.IS_XDROID_LAUNCHER) {
                    clockView.dial2View.clearColorFilter();
                    if (!TextUtils.isEmpty(clockThemeKey) && PreferenceManager.getDefaultSharedPreferences(clockView.getContext()).getBoolean("clock_color_adapter_wallpaper", false)) {
                        LauncherAppState app = LauncherAppState.getInstanceNoCreate();
                        IconCache iconCache = app.getIconCache();
                        if (iconCache != null) {
                            try {
                                if (iconCache.getColorScheme() != null) {
                                    clockView.dialView.setColorFilter(ColorScheme.getAccentColors().get(2));
                                    if (TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_6") || TextUtils.equals(clockThemeKey, "kk_clock_theme_key_default_9")) {
                                        clockView.dial2View.setColorFilter(ColorScheme.getTextColors().get(9));
                                    } else {
                                        clockView.dial2View.setColorFilter(ColorScheme.getTextColors().get(7));
                                    }
                                    clockView.hourView.setColorFilter(ColorScheme.getTextColors().get(9));
                                    clockView.minuteView.setColorFilter(ColorScheme.getTextColors().get(7));
                                }
                            } catch (Exception ignore) {
                            }
                        }
                    } else {
                        // When tinting is off, or the key is empty, the filters on the dial,
                        // second dial, hour and minute hands are cleared, so a tint from an
                        // earlier run does not remain.
                        clockView.dialView.clearColorFilter();
                        clockView.dial2View.clearColorFilter();
                        clockView.hourView.clearColorFilter();
                        clockView.minuteView.clearColorFilter();
                    }
                }
                break;
            case 6:
                // Calendar.HOUR is on a 12-hour scale, 0 to 11, which matches one turn of the
                // dial. Each Calendar.getInstance call reads the clock afresh.
                int poHour = Calendar.getInstance().get(Calendar.HOUR);
                int poMinute = Calendar.getInstance().get(Calendar.MINUTE);
                int poSecond = Calendar.getInstance().get(Calendar.SECOND);
                ClockHands clockHands = ((ClockHands) target);
                // The hour hand turns 30 degrees per hour, plus half a degree per minute and 1/120
                // degree per second. At 3:20:30 that is 90 + 10 + 0.25 = 100.25. The minute hand
                // turns 6 degrees per minute plus 0.1 per second, so 20:30 gives 123. The second
                // hand turns 6 degrees per second, so 30 gives 180.
                clockHands.hour.setRotation(30 * poHour + poMinute / 2.0f + poSecond / 120.0f);
                clockHands.minute.setRotation(6 * poMinute + poSecond / 10.0f);
                clockHands.second.setRotation(6 * poSecond);
                break;
            // The content is made fully opaque first so that both animators, started together,
            // play on a visible view.
            case 7:
                ((GuideSetDefaultActivity) target).contentView.setAlpha(1);
                ((GuideSetDefaultActivity) target).introAnimator.start();
                ((GuideSetDefaultActivity) target).outroAnimator.start();

                GuideSetDefaultView guideView = ((GuideSetDefaultActivity) target).guideView;
                if (guideView != null) {
                    // When repeatCount reaches 0, the method returns before the decrement, so
                    // the count never goes below 0. The count is still decremented when
                    // animatorSet is null.
                    if (guideView.repeatCount == 0) {
                        return;
                    } else if (guideView.animatorSet != null) {
                        guideView.animatorSet.start();
                    }
                    guideView.repeatCount--;
                }
                break;
            case 8:
                MineWallpaperView mineWallpaperView = (MineWallpaperView) target;
                // An existing list is cleared and reused rather than replaced, so repeated runs do
                // not add duplicate entries.
                if (mineWallpaperView.themes != null) {
                    mineWallpaperView.themes.clear();
                } else {
                    mineWallpaperView.themes = new ArrayList<>();
                }
                mineWallpaperView.themes.addAll(MineThemeView.listThemes(mineWallpaperView.context));
                for (ThemeInfo themeBean : mineWallpaperView.themes) {
                    InputStream is = null;
                    FileOutputStream fos = null;
                    BufferedOutputStream bos = null;
                    try {
                        // For each theme, the wallpaper is found in two steps. The theme package's
                        // "theme_wallpaper" string gives the name of a drawable in that same
                        // package. getIdentifier returns 0 when a name is not found, which is why
                        // each step checks for a value above 0.
                        Context packageContext = mineWallpaperView.context.createPackageContext(themeBean.packageName, Context.CONTEXT_IGNORE_SECURITY);
                        Resources resources = packageContext.getResources();
                        int wallpaperNameId = resources.getIdentifier("theme_wallpaper", "string", themeBean.packageName);
                        if (wallpaperNameId > 0) {
                            int wallpaperId = resources.getIdentifier(resources.getString(wallpaperNameId), "drawable", themeBean.packageName);
                            if (wallpaperId > 0) {
                                is = resources.openRawResource(wallpaperId);
                                fos = new FileOutputStream(new File(themeBean.outputPath));
                                bos = new BufferedOutputStream(fos);
                                // The first loop copies one byte per pass while at least 1024
                                // bytes are reported available. The second loop copies the rest
                                // until read returns -1. Together they copy the whole resource,
                                // one byte at a time, through the buffered stream.
                                while (is.available() >= 1024) {
                                    bos.write(is.read());
                                }
                                int b;
                                while ((b = is.read()) != -1) {
                                    bos.write(b);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // The buffered stream is closed before the file stream so its buffered
                        // bytes are flushed into the file while the file is still open.
                        IoUtils.closeInput(is);
                        IoUtils.closeOutput(bos);
                        IoUtils.closeOutput(fos);
                    }
                }
                break;
            case 9:
                WallpaperLocalView wallpaperLocalView = (WallpaperLocalView) target;
                if (wallpaperLocalView.themes != null) {
                    wallpaperLocalView.themes.clear();
                } else {
                    wallpaperLocalView.themes = new ArrayList<>();
                }
                // Themes are gathered from three action queries and two launcher-category queries
                // in a row. An exception or OutOfMemoryError at any point is swallowed, and the
                // themes added before it remain. Wallpapers for that partial list are still copied
                // below.
                try {
                    PackageManager packageManager = wallpaperLocalView.context.getPackageManager();
                    wallpaperLocalView.addThemes(packageManager, packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
                    wallpaperLocalView.addThemes(packageManager, packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
                    wallpaperLocalView.addThemes(packageManager, packageManager.queryIntentActivities(new Intent("com.oplus.launcher.themes"), 0));

                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.addCategory("com.fede.launcher.THEME_ICONPACK");
                    wallpaperLocalView.addThemes(packageManager, packageManager.queryIntentActivities(i, 0));

                    i = new Intent(Intent.ACTION_MAIN);
                    i.addCategory("com.anddoes.launcher.THEME");
                    wallpaperLocalView.addThemes(packageManager, packageManager.queryIntentActivities(i, 0));
                } catch (Exception | OutOfMemoryError e) {

                }
                // Each wallpaper is copied as in the case above. A theme whose package cannot be
                // opened, or that has no wallpaper string or drawable, is skipped after logging.
                for (ThemeInfo themeBean : wallpaperLocalView.themes) {
                    InputStream is = null;
                    FileOutputStream fos = null;
                    BufferedOutputStream bos = null;
                    try {
                        Context packageContext = wallpaperLocalView.context.createPackageContext(themeBean.packageName, Context.CONTEXT_IGNORE_SECURITY);
                        Resources resources = packageContext.getResources();
                        int wallpaperNameId = resources.getIdentifier("theme_wallpaper", "string", themeBean.packageName);
                        if (wallpaperNameId > 0) {
                            int wallpaperId = resources.getIdentifier(resources.getString(wallpaperNameId), "drawable", themeBean.packageName);
                            if (wallpaperId > 0) {
                                is = resources.openRawResource(wallpaperId);
                                fos = new FileOutputStream(new File(themeBean.outputPath));
                                bos = new BufferedOutputStream(fos);
                                while (is.available() >= 1024) {
                                    bos.write(is.read());
                                }
                                int b;
                                while ((b = is.read()) != -1) {
                                    bos.write(b);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        IoUtils.closeInput(is);
                        IoUtils.closeOutput(bos);
                        IoUtils.closeOutput(fos);
                    }
                }
                break;
            case 10:
                ((SharedPreferences.Editor) target).commit();
                break;
            case 11:
                clipVideo();
                break;
            case 12:
                ControlBarView controlView = (ControlBarView) target;
                // Nothing happens unless the bar is active. For the volume and brightness bars,
                // the listener is told of the release before the active and pending flags are
                // cleared. Any other ControlBarView subclass is only redrawn.
                if (controlView.active) {
                    if (controlView instanceof VolumeControlView) {
                        ControlListener listener = controlView.listener;
                        if (listener != null) {
                            listener.onControlReleased();
                        }
                        controlView.active = false;
                        controlView.pending = false;
                    } else if (controlView instanceof BrightnessControlView) {
                        ControlListener listener = controlView.listener;
                        if (listener != null) {
                            listener.onControlReleased();
                        }
                        controlView.active = false;
                        controlView.pending = false;
                    }
                    controlView.invalidate();
                }
                break;
            case 13:
                showResults();
                break;
            default:
                // Any exception from dismiss is ignored, so a popup that cannot be dismissed
                // leaves no error.
                try {
                    ((PopupWindow) target).dismiss();
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Clips the video described by the target request. The steps run in order: delete any old
     * output, open the source, read its rotation and then its size, fill in missing options, then
     * generate. Each failure up to generation is sent to the callback's error method and ends the
     * task. After generate, on success or failure, the request's executor is shut down.
     */
    private void clipVideo() {
        ThumbnailRequest clipper = new ThumbnailRequest();
        VideoRequest videoRequest = (VideoRequest) this.target;
        // The clip's progress goes to the request's callback (the clip screen).
        clipper.listener = videoRequest.callback;
        String outputFileUri = videoRequest.outputPath;
        File file = new File(outputFileUri);
        // An existing output file is removed first. The result of delete is ignored.
        if (file.exists()) {
            file.delete();
        }
        String sourcePath = videoRequest.inputPath;
        File sourceFile = new File(sourcePath);
        FileInputStream is;
        try {
            is = new FileInputStream(sourceFile);
        } catch (FileNotFoundException e) {
            // If the source path cannot be opened, the request's content Uri is tried instead. No
            // Uri, or a failure to open it, is reported to the callback and ends the task.
            Uri uri = videoRequest.uri;
            if (uri != null) {
                try {
                    is = (FileInputStream) videoRequest.contentResolver.openInputStream(uri);
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                    if (videoRequest.callback != null) {
                        // The callback receives the first exception, from opening the path, not
                        // the exception from opening the Uri.
                        videoRequest.callback.onVideoClipError(e);
                    }
                    return;
                }
            } else {
                if (videoRequest.callback != null) {
                    videoRequest.callback.onVideoClipError(e);
                }
                return;
            }
            // This is reached only when the Uri fallback opened, and it logs the original path
            // failure.
            e.printStackTrace();
        }
        try {
            // The clipper uses this descriptor directly, so the stream stays open until generation
            // ends. The finally block after generate closes it.
            clipper.fileDescriptor = is.getFD();
        } catch (IOException e) {
            e.printStackTrace();
            if (videoRequest.callback != null) {
                videoRequest.callback.onVideoClipError(e);
            }
            return;
        }
        Uri uri = videoRequest.uri;
        // The rotation is read from the Uri when the request has one, otherwise from the path. If
        // the retriever cannot open the source, the rotation stays 0.
        MediaMetadataRetriever rotationRetriever = new MediaMetadataRetriever();
        int rotation = 0;
        boolean sourceSet;
        try {
            if (uri != null) {
                rotationRetriever.setDataSource(videoRequest.context, uri);
            } else {
                rotationRetriever.setDataSource(sourcePath);
            }
            sourceSet = true;
        } catch (Exception e) {
            Log.e("MediaMetadataRetriever", "getVideoRotation error");
            sourceSet = false;
        }
        if (sourceSet) {
            String rotationValue = rotationRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            try {
                // extractMetadata can return null or text that is not a number. Integer.valueOf
                // throws for both, and the rotation then stays 0.
                rotation = Integer.valueOf(rotationValue);
            } catch (Exception e) {
                // an unreadable rotation counts as 0
            }
        }
        try {
            // Release is wrapped on its own so that a failure there does not stop the clip.
            rotationRetriever.release();
        } catch (Exception e) {
        }
        // A second retriever reads the stored width and height from the same source as the
        // rotation. It is released in the finally block on every path.
        MediaMetadataRetriever sizeRetriever = new MediaMetadataRetriever();
        int originVideoWidth;
        int originVideoHeight;
        try {
            if (videoRequest.uri != null) {
                sizeRetriever.setDataSource(videoRequest.context, videoRequest.uri);
            } else {
                sizeRetriever.setDataSource(sourcePath);
            }
            // Width and height must be present. A source that cannot be read, or a null or
            // non-numeric value (Integer.valueOf throws), is reported to the callback and ends the task.
            originVideoWidth = Integer.valueOf(sizeRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            originVideoHeight = Integer.valueOf(sizeRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception e) {
            e.printStackTrace();
            // The source stream is closed here because this return skips the finally block that
            // closes it after generation.
            IoUtils.closeInput(is);
            if (videoRequest.callback != null) {
                videoRequest.callback.onVideoClipError(e);
            }
            return;
        } finally {
            try {
                sizeRetriever.release();
            } catch (Exception e) {
            }
        }
        // videoSize keeps the stored width and height as read. It is passed to the clipper as the
        // input size, even when the output size is swapped below.
        Dimension videoSize = new Dimension(originVideoWidth, originVideoHeight);
        if (videoRequest.options == null) {
            videoRequest.options = new DisplayOptions();
        }
        if (videoRequest.scaleMode == null) {
            videoRequest.scaleMode = ScaleMode.PRESERVE_ASPECT_FIT;
        }
        // An output size is derived only when the caller did not set one. CUSTOM scaling keeps the
        // stored size. Otherwise the first rotation entry whose mapped value equals the video's
        // rotation is chosen. Entries 2 and 4 swap the sides, so a stored 1920x1080 video that
        // matches entry 2 is sized 1080x1920.
        if (videoRequest.size == null) {
            if (videoRequest.scaleMode != ScaleMode.CUSTOM) {
                // 1 is used when no entry maps to the video's rotation
                int matched = 1;
                for (int r : ArrayUtils.getRotations(4)) {
                    if (rotation == MappingUtils.map(r)) {
                        matched = r;
                        break;
                    }
                }
                if (matched == 2 || matched == 4) {
                    videoRequest.size = new Dimension(originVideoHeight, originVideoWidth);
                } else {
                    videoRequest.size = videoSize;
                }
            } else {
                videoRequest.size = videoSize;
            }
        }
        // Counts of 1, 0 or below all become 1.
        if (videoRequest.segmentCount < 2) {
            videoRequest.segmentCount = 1;
        }
        android.support.v4.media.a_2.keepReachable(videoRequest.layout);
        // With a factor of 1, the size keeps its numbers, for example 1080 stays 1080.
        // videoRequest.size is still replaced by a new Dimension object.
        float update = 1f;
        Dimension size = videoRequest.size;
        int newWidth = (int) (size.width * update);
        int newHeight = (int) (size.height * update);
        videoRequest.size = new Dimension(newWidth, newHeight);
        android.support.v4.media.a_2.keepReachable(videoRequest.scaleMode);
        try {
            // A negative bitrate means "derive it": width times 7.5 times height. For 1280x720
            // that is 1280 * 7.5 * 720 = 6912000. A bitrate of 0 is kept as given.
            if (videoRequest.bitrate < 0) {
                videoRequest.bitrate = (int) (videoRequest.size.width * 7.5 * videoRequest.size.height);
            }
            // The same rotation lookup is repeated, with the same default of 1. Its entry number
            // goes to generate as the rotation argument.
            int index = 1;
            for (int i : ArrayUtils.getRotations(4)) {
                if (rotation == MappingUtils.map(i)) {
                    index = i;
                    break;
                }
            }
            // Generation gets the target size, the stored input size, the scale mode and the
            // segment count, plus the start and end offsets and frame interval taken as set on the
            // request.
            clipper.generate(videoRequest.outputPath, videoRequest.size, videoRequest.layout, videoRequest.bitrate,
                    videoRequest.frameInterval, index, videoSize, videoRequest.scaleMode,
                    videoRequest.segmentCount, videoRequest.startOffset, videoRequest.endOffset);
        } catch (Exception e) {
            e.printStackTrace();
            if (videoRequest.callback != null) {
                videoRequest.callback.onVideoClipError(e);
            }
            videoRequest.executor.shutdown();
            return;
        } finally {
            IoUtils.closeInput(is);
        }
        // On success the callback's completion method runs before the executor is shut down.
        if (videoRequest.callback != null) {
            videoRequest.callback.runVideoClipTask();
        }
        videoRequest.executor.shutdown();
    }

    /**
     * Shows the results list in place of the empty view and starts the reveal animation. It
     * touches views, so it must run on the activity's UI thread.
     */
    private void showResults() {
        final SearchActivity activity = (SearchActivity) this.target;
        activity.searchViews.resultsView.setVisibility(View.VISIBLE);
        activity.searchViews.emptyView.setVisibility(View.GONE);
        activity.revealAnimator.start();
    }
}
