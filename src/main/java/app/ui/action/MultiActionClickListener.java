/*
 * Runs one of eighteen numbered actions, or a default one, each time a view is clicked, choosing
 * it by the actionType fixed at construction. Each branch casts the stored target to the type it
 * expects and then reads or changes that object's fields before returning. The branches close
 * activities and dialogs, start a menu animation, build colour-picker and sort dialogs, mask and
 * save a cropped photo, cancel the notifications of an expanded group, and show details of a
 * chosen wallpaper file. If actionType and the target's real type do not match, the cast throws a
 * ClassCastException when the view is clicked.
 */
package app.ui.action;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.task.AnimatorConfig;

import app.click2.StorageHolder;

import app.holder.ViewHolder;

import common.Analytics;


import com.android.billingclient.api.h0_2;
import com.android.colorpicker.ColorPickerLayout;
import com.android.colorpicker.ColorPickerView;
import com.android.colorpicker.ui.ColorPickerPalette;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.activity.AppRecommendActivity;
import com.da.config.view.NativeRootView;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.theme.store.ThemeTabActivity;
import com.welrovan.theme.store.WallpaperTabActivity;
import com.liblauncher.wallpaperwall.WallpaperWallGuideActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.material.widget.FloatingActionMenu;
import com.model.x.launcher.R;
import com.weather.widget.WidgetWeatherActivity;
import com.jallevia.draggablegridviewpager.DraggableGridViewPagerTestActivity;
import com.jallevia.launcher.dialog.MaterialDialog;
import com.jallevia.launcher.notificationbadge.ShowBadgeListenerService;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.notificationtoolbar.NotificationCenterView;
import com.jallevia.notificationtoolbar.OverlayService;
import com.jallevia.slidingmenu.custom.SidebarEditActivity;
import com.jallevia.widget.SamsungWeatherClockView;
import com.jallevia.widget.rahmen.CropPhotoActivity;
import com.jallevia.widget.rahmen.util.MySurfaceView;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.color.ColorPreference;
import app.color.ColorSelectListener;
import app.color.ColorSwatchDrawable;

import musicplayer.MusicControlView;
import musicplayer.MusicPlayComponentView;

import app.theme.ui.SortItemClickListener;
import app.theme.ui.SortOptionAdapter2;

import settings.AllSupportAudioAppActivity;

import app.tasks.GroupAdapter;
import app.tasks.GroupViewHolder;
import notificationlist.ThemePreviewViewHolder;
import volume.VolumeController;

import app.dialog.DismissClickListener;

/**
 * Shared click listener for several unrelated views; actionType selects what a click does.
 */
public final class MultiActionClickListener 
   implements View.OnClickListener {
    /**
     * Chooses the switch branch. Values 0 to 17 each have their own case, and every other value,
     * negative ones included, runs the default wallpaper-info branch.
     */
    public final int actionType;
    /**
     * The object each branch casts and works on. Its required type depends on actionType: a
     * RateDialog for 0, a CropPhotoActivity for 11, a WallpaperPickerActivity for the default.
     */
    public final Object target;

    /**
     * Both values are stored as given and never change, so an instance performs the same action on
     * every click.
     */
    public MultiActionClickListener(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Stays empty unless case 11 writes its PNG, and that branch tests the empty value to
        // decide whether to update the frame entry.
        String savedName = "";
        // Used only by case 7, as the dialog tint outside night mode.
        int fallbackColor = Color.WHITE;
        Object targetObject = this.target;
        switch (this.actionType) {
            case 0: {
                // "Later": any laterListener runs first, then the dialog always closes, whether or
                // not a listener was set.
                RateDialog dialog = (RateDialog)targetObject;
                View.OnClickListener listener = dialog.laterListener;
                if (listener != null) {
                    listener.onClick(view);
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                MusicControlView view1 = (MusicControlView)targetObject;
                h0_2 holder = view1.callback;
                // Nothing happens when the view has no callback attached.
                if (holder != null) {
                    int mode = view1.controlType;
                    ControlCenterPanel panel = (ControlCenterPanel)holder.b;
                    // On API 19 and up, a missing permission is requested and the click ends
                    // there. Below API 19 the permission check is skipped and only the mode test
                    // runs.
                    if(!ControlCenterPanel.hasPermission(panel.context) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                        ControlCenterPanel.requestPermission(panel);
                    }else if (mode == 1) {
                        Context context = panel.context;
                        Intent intent = new Intent(context, AllSupportAudioAppActivity.class);
                        intent.putExtra("isOpenByCenter", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        panel.context.startActivity(intent);
                        panel.collapse();
                    }
                }
                return;
            }
            case 2: {
                // The key is sent before the state is read, so the icon follows what isMusicActive
                // reports right after: the pause icon while music is active, the play icon
                // otherwise.
                MusicPlayComponentView.sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                MusicPlayComponentView view1 = (MusicPlayComponentView)targetObject;
                AudioManager mAudioManager = (AudioManager)view1.getContext().getSystemService(Context.AUDIO_SERVICE);
                view1.playButton.setBackgroundDrawable(mAudioManager.isMusicActive() ?
                    view1.getContext().getResources().getDrawable(
                                R.drawable.ic_music_pause) : view1.getContext().getResources()
                            .getDrawable(R.drawable.ic_music_play));
                return;
            }
            case 3: {
                AnimatorConfig config;
                StorageHolder holder;
                FloatingActionMenu m = (FloatingActionMenu)targetObject;
                // When open is already set, a click only calls close(). Otherwise open is set before
                // the animation starts, so a second click takes the first branch.
                if (m.open) {
                    m.close();
                } else if(!m.open){
                    m.open = true;
                    // The turn animation reuses a single ValueAnimator kept in the StorageHolder.
                    // Cancelling it first stops any run still in progress before its range,
                    // duration and interpolator are set again.
                    config = m.turnAnimation;
                    holder = (StorageHolder)config.animatorHolder.target;
                    ((ValueAnimator)holder.target).cancel();
                    float from = config.startValue;
                    float to = config.endValue;
                    holder = (StorageHolder)config.animatorHolder.target;
                    ((ValueAnimator)holder.target).setFloatValues(from, to);
                    ((ValueAnimator)holder.target).setDuration(m.duration);
                    ((ValueAnimator)holder.target)
                        .setInterpolator(config.interpolator);
                    ((ValueAnimator)holder.target).start();
                    // Children are walked from index childCount - 1 down to 0, and the main button
                    // is skipped. Each posted child gets a delay of childDelay times its position in
                    // that order. With 50, the delays are 0, 50, 100 ms and so on.
                    int index = 0;
                    for (int i = m.childCount - 1; i >= 0; i--) {
                        View child = m.getChildAt(i);
                        if (child != m.mainButton) {
                            m.handler.postDelayed(
                                new com.material.widget.ShowChildRunnable(0, child),
                                m.childDelay * index
                            );
                            index++;
                        }
                    }
                    // Focus is requested once the children are scheduled, not once they appear,
                    // because their runnables run later on the handler.
                    m.requestFocus();
                }
                return;
            }
            // Cases 4, 5 and 6 each close the activity cast from the target and differ only in
            // that activity's type.
            case 4: {
                ((DraggableGridViewPagerTestActivity)targetObject).finish();
                return;
            }
            case 5: {
                ((SidebarEditActivity)targetObject).finish();
                return;
            }
            case 6: {
                ((AppRecommendActivity)targetObject).finish();
                return;
            }
            case 7: {
                // The layout is inflated with no parent and set up from the preference's alpha
                // setting and stored colour. It is then shown in a MaterialDialog that is kept on
                // the preference.
                ColorPreference preference = ((ColorPickerPalette)targetObject).preference;
                Context context = preference.getActivity();
                View customView = ((LayoutInflater)context.getSystemService(
                        "layout_inflater")).inflate(R.layout.advanced_colorpicker_layout, null);
                ColorPickerLayout layout = (ColorPickerLayout)customView;
                boolean showAlpha = preference.alphaEnabled;
                // Changing alphaShown drops the three cached shaders and requests a layout, so
                // they are built again on the next pass.
                if (layout.a.alphaShown != showAlpha) {
                    ColorPickerView picker = layout.a;
                    picker.alphaShown = showAlpha;
                    picker.hueShader = null;
                    picker.saturationShader = null;
                    picker.alphaShader = null;
                    picker.requestLayout();
                }
                // The hex field's length limit counts the leading '#': 9 characters fit #AARRGGBB
                // and 7 fit #RRGGBB.
                if (layout.hexShown) {
                    if (layout.a.alphaShown) {
                        layout.d.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
                    } else {
                        layout.d.setFilters(new InputFilter[]{new InputFilter.LengthFilter(7)});
                    }
                    layout.showHex(layout.a.getColor());
                }
                if (!preference.alphaEnabled) {
                    // Without alpha, the colour is made opaque by dropping its alpha digits and
                    // prefixing ff. For 0x80123456, toHexString gives 80123456 (8 characters),
                    // substring(2) leaves 123456, and #ff123456 is parsed. For 0x00123456 the
                    // string is already 123456 and is used unchanged.
                    String hex = Integer.toHexString(preference.selectedColor);
                    if(hex.length() == 7)
                        hex = hex.substring(1);
                    else if(hex.length() == 8)
                        hex = hex.substring(2);
                    int color = Color.parseColor("#ff" + hex);
                    // currentColor is the one value that both the picker and the swatch take, and
                    // each is updated only if present. The swatch's paint is set directly and then
                    // redrawn.
                    layout.currentColor = color;
                    ColorPickerView pickerView = layout.a;
                    if (pickerView != null) {
                        pickerView.setColor(color, false);
                    }
                    ColorSwatchDrawable d = layout.swatchDrawable;
                    color = layout.currentColor;
                    if (d != null) {
                        d.color = color;
                        d.paint.setColor(color);
                        d.invalidateSelf();
                    }
                } else {
                    // With alpha enabled, the stored colour is used unchanged, alpha included.
                    layout.currentColor = preference.selectedColor;
                    ColorPickerView colorPickerView = layout.a;
                    if (colorPickerView != null) {
                        colorPickerView.setColor(layout.currentColor, false);
                    }
                    ColorSwatchDrawable swatch = layout.swatchDrawable;
                    int d = layout.currentColor;
                    if (swatch != null) {
                        swatch.color = d;
                        swatch.paint.setColor(d);
                        swatch.invalidateSelf();
                    }
                }
                // showHex runs again here whatever hexShown is, this time with the colour just
                // chosen.
                layout.showHex(layout.currentColor);
                Activity activity = preference.getActivity();
                MaterialDialog builder = new MaterialDialog(activity);
                // The dialog is stored on the preference before the button listener is built, and
                // that listener receives the preference, the layout and the dialog.
                preference.advanced = builder;
                builder.setView(customView);
                builder.setPositiveButton(R.string.done,
                    new ColorSelectListener(preference,layout,builder));
                // The background is built and applied after show(). The tint is fixed by the
                // night-mode setting: the given constant in night mode (the hex field's text white
                // on it), white otherwise.
                builder.show();
                Drawable dialogBackground = preference.getResources()
                        .getDrawable(R.drawable.colorpicker_dialog_bg);
                boolean night = SettingData.getNightModeEnable(activity);
                dialogBackground.setColorFilter(night ? -13619152 : fallbackColor, PorterDuff.Mode.SRC_ATOP);
                if (night) layout.d.setTextColor(Color.WHITE);
                builder.setBackground(dialogBackground);
                return;
            }
            // Hands the click to the palette's listener, which opens its own custom picker.
            case 8: {
                ((com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette)targetObject).listener.openCustomPicker();
                return;
            }
            case 9: {
                SamsungWeatherClockView clock = (SamsungWeatherClockView)targetObject;
                // The clock is stored through a static setter before the launch, and the launch
                // uses the clock's own context.
                WidgetWeatherActivity.setClockView(clock);
                WidgetWeatherActivity.launch(clock.getContext()); 
                return;
            }
            case 10: {
                NativeRootView nativeView = (NativeRootView)targetObject;
                // GONE rather than INVISIBLE, so the view also stops taking space in its layout.
                nativeView.setVisibility(View.GONE);
                return;
            }
            case 11: {
                Bitmap dst;
                // Only a click on the view with id action masks and saves the photo. A click on
                // any other view just finishes the activity.
                int id = view.getId();
                CropPhotoActivity activity = (CropPhotoActivity)targetObject;
                if (id == R.id.action) {
                    // The mask is decoded first because its size decides the crop taken below.
                    Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), activity.maskResId);
                    MySurfaceView surfaceView = activity.surfaceView;
                    Bitmap createBitmap = Bitmap.createBitmap(
                        surfaceView.getWidth(),
                        surfaceView.getHeight(),
                        Bitmap.Config.ARGB_8888
                    );
                    // draw() renders the surface view's current content into a bitmap of the
                    // view's full size.
                    surfaceView.draw(new Canvas(createBitmap));
                    // A mask-sized region is cut from the centre of the rendering. For a 1080x1920
                    // surface and a 600x800 mask, the crop starts at ((1080-600)/2, (1920-800)/2)
                    // = (240, 560).
                    Bitmap createBitmap2 = Bitmap.createBitmap(
                        createBitmap,
                        (createBitmap.getWidth() - bitmap.getWidth()) / 2,
                        (createBitmap.getHeight() - bitmap.getHeight()) / 2,
                        bitmap.getWidth(), bitmap.getHeight()
                    );
                    
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    Rect rect = new Rect(0, 0, width, height);
                    // If the crop is missing or the mask is already recycled, the unmasked crop is
                    // used as it is.
                    if (createBitmap2 == null || bitmap.isRecycled()) {
                        dst = createBitmap2;
                    } else {
                        int width2 = createBitmap2.getWidth();
                        int height2 = createBitmap2.getHeight();
                        Bitmap createBitmap3 = Bitmap.createBitmap(
                            width2, height2,
                            Bitmap.Config.ARGB_8888
                        );
                        Canvas canvas = new Canvas(createBitmap3);
                        Paint paint = new Paint();
                        int width3 = bitmap.getWidth();
                        int height3 = bitmap.getHeight();
                        // The crop is drawn first and the mask second, so the mask acts as the
                        // source for the transfer mode set below.
                        canvas.drawBitmap(
                            createBitmap2,
                            new Rect(0, 0, width2, height2),
                            rect, paint
                        );
                        Rect rect2 = new Rect(0, 0, width3, height3);
                        createBitmap3.setHasAlpha(true);
                        // DST_OUT keeps the drawn crop only where the mask is transparent and
                        // clears it where the mask is opaque. setHasAlpha(true) above lets those
                        // cleared pixels stay transparent.
                        paint.setXfermode(
                            new PorterDuffXfermode(
                                PorterDuff.Mode.DST_OUT
                            )
                        );
                        canvas.drawBitmap(
                            bitmap, rect2,
                            new Rect(0, 0, width2, height2),
                            paint
                        );
                        // The intermediate crop is no longer needed once it has been drawn into
                        // the new bitmap.
                        if (!createBitmap2.isRecycled()) {
                            createBitmap2.recycle();
                        }
                        dst = createBitmap3;
                    }
                    Bitmap bitmap2 = BitmapFactory.decodeResource(
                        activity.getResources(), activity.frameResId
                    );
                    // The frame's size sets the final bitmap. The masked photo is drawn at its
                    // top-left corner and the frame over it.
                    Bitmap createBitmap4 = Bitmap.createBitmap(
                        ((Bitmap)bitmap2).getWidth(),
                        ((Bitmap)bitmap2).getHeight(),
                        Bitmap.Config.ARGB_8888
                    );
                    Canvas canvas2 = new Canvas(createBitmap4);
                    canvas2.drawBitmap(dst, new Matrix(), null);
                    canvas2.drawBitmap(bitmap2, new Matrix(), null);
                    // The name is the current time in milliseconds followed by .png, so saves made
                    // at different moments get different names.
                    String str = new Date().getTime() + ".png";
                    OutputStream outputStream = null;
                    try {
                        try {
                            // The PNG is written to the app's private files directory under that
                            // name.
                            outputStream = activity.openFileOutput(str, 4);
                            // compress answers false when a write fails (the storage full).
                            boolean written = createBitmap4.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            outputStream.flush();
                            outputStream.close();
                            if (written) {
                                savedName = str;
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }finally {
                        try {
                            outputStream.flush();
                            outputStream.close();
                        }
                        catch (Exception ex2) {}
                    }
                    // A photo not saved (the storage full) leaves the widget's photo as it was, and
                    // the screen stays open, as the frame editor does.
                    if (savedName.isEmpty()) {
                        return;
                    }
                    // Only the first name slot is used. Its old file is deleted and the new name
                    // replaces it, or an empty list gets the name appended.
                    List<String> list = activity.frameEntry.photoNames;
                    if (list.size() > 0) {
                        activity.deleteFile((String)list.get(0));
                        list.set(0, savedName);
                    }
                    else {
                        list.add(savedName);
                    }
                    activity.frameEntry.photoNames = list;
                    // The entry is saved and then a broadcast, limited to a single package by
                    // setPackage, announces the update.
                    activity.frameStore.saveEntry(activity.frameEntry);
                    Intent intent = new Intent("com.xmodel.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT");
                    intent.setPackage("com.model.x.launcher");
                    activity.sendBroadcast(intent);
                    // Reached only after a successful save, because the branch above returns first
                    // when nothing was written.
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                    if (dst != null && !dst.isRecycled()) {
                        dst.recycle();
                    }
                    if (!bitmap2.isRecycled()) {
                        bitmap2.recycle();
                    }
                    if (createBitmap4 != null && !createBitmap4.isRecycled()) {
                        createBitmap4.recycle();
                    }
                }
                // Every click ends here except a failed save from the action view, which returns
                // earlier.
                activity.finish();
                return;
            }
            case 12:{
                ViewHolder holder = (ViewHolder)targetObject;
                // Hands the click to a static handler, passing the holder together with its bound
                // data.
                ViewHolder.handleClick(holder, holder.data);
                return;
            }
            case 13: {
                int styleInt;
                ThemeTabActivity themeActivity = (ThemeTabActivity)targetObject;
                TypedArray ta = themeActivity.getTheme().obtainStyledAttributes(com.welrovan.theme.R.styleable.c);
                // Light like the store's screens (StoreTheme), whose rows it shows, in the system's dark mode too.
                int style = R.style.Theme_MaterialComponents_Light_Dialog_Alert;
                // A positive integer at index 2 of the styled attributes replaces the default
                // style. A missing or non-positive value, or an exception, keeps the default.
                try {
                    if ((styleInt = ta.getInt(2, -1)) > 0)
                        style = styleInt;
                } catch (Exception ex2) {}
                MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(themeActivity, style);
                materialAlertDialogBuilder.setTitle(R.string.theme_sort);
                int[] array = new int[]{0, 1, 2, 3};
                String[] sortTitles = themeActivity.getResources().getStringArray(R.array.theme_sort_array);
                // The four options are identified by 0 to 3, and the saved index (0 when unset)
                // marks the current choice in the adapter.
                int sortIndex = themeActivity.getSharedPreferences("store_pref_file", Context.MODE_PRIVATE).getInt(
                    "theme_latest_sort",
                    0
                );
                SortOptionAdapter2 sortOptionAdapter2 = new SortOptionAdapter2(
                        themeActivity, array, sortIndex, sortTitles);
                ListView listView = new ListView(themeActivity);
                listView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                listView.setAdapter(sortOptionAdapter2);
                listView.setDividerHeight(0);
                materialAlertDialogBuilder.setView(listView);
                Drawable background = materialAlertDialogBuilder.getBackground();
                // Only a MaterialShapeDrawable background gets the card_round_corner radius, and
                // any other background is left as it is.
                if (background instanceof MaterialShapeDrawable) {
                    ((MaterialShapeDrawable) background).setCornerSize(themeActivity.getResources().getDimension(R.dimen.card_round_corner));
                }
                androidx.appcompat.app.AlertDialog alertDialog = materialAlertDialogBuilder.show();
                // The item listener is set after show() because it is given the dialog that show()
                // returns.
                listView.setOnItemClickListener(new SortItemClickListener(themeActivity, array, alertDialog));
                return;
            }
            case 14: {
                Intent intent = new Intent();
                intent.setAction("open_wallpaper3d");
                Context context = (WallpaperTabActivity) targetObject;
                // setPackage limits the broadcast to receivers in the activity's own package.
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
                return;  
            }
            case 15: {
                int mode = WallpaperWallPreviewActivity.previewMode;
                Intent intent = new Intent();
                WallpaperWallGuideActivity wallpaperWallGuideActivity = (WallpaperWallGuideActivity) targetObject;
                // The preview is started through an explicit component with NEW_TASK. A failed
                // start is ignored, and the guide finishes either way.
                intent.setComponent(new ComponentName(wallpaperWallGuideActivity, WallpaperWallPreviewActivity.class));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    wallpaperWallGuideActivity.startActivity(intent);
                } catch (Exception unused) {
                }
                wallpaperWallGuideActivity.finish();
                return; 
            }
            case 16: {
                try {
                    // The notification center collapses only on API 21 and up with autoCollapse
                    // set. A missing service or view is skipped, and any exception is swallowed.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && ((VolumeController)targetObject).config.autoCollapse) {
                        OverlayService overlayService = OverlayService.instance;
                        if (overlayService != null) {
                            NotificationCenterView notificationCenterView = overlayService.notificationCenterView;
                            if (notificationCenterView != null) {
                                notificationCenterView.collapse(false);
                            }
                        }
                    }
                } catch (Exception ex2) {}
                return;
            }
            case 17: {
                GroupViewHolder holder = (GroupViewHolder)targetObject;
                GroupAdapter adapter = holder.adapter;
                // Runs only for an expanded group that is still within the group list. -1 means
                // none is expanded.
                if (adapter.expandedGroup != -1 && adapter.groups.size() > holder.adapter.expandedGroup) {
                    try {
                        GroupAdapter notificationAdapter = holder.adapter;
                        // The group is taken out of the list before its notifications are
                        // cancelled, so it is gone even if a cancel throws.
                        ThemePreviewViewHolder v = (ThemePreviewViewHolder)notificationAdapter.groups.remove(notificationAdapter.expandedGroup);
                        ArrayList<StatusBarNotification> data = v.notifications;
                        for (StatusBarNotification sbn : data) {
                            // Each notification is cancelled through the badge listener service
                            // while it is running: by key on API 21 and up, and by package, tag
                            // and id on API 19 and 20. Below API 19 nothing is cancelled.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                android.service.notification.NotificationListenerService ss = ShowBadgeListenerService.myService;
                                if (ss != null) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        ss.cancelNotification(sbn.getKey());
                                    } else {
                                        ss.cancelNotification(
                                            sbn.getPackageName(),
                                            sbn.getTag(),
                                            sbn.getId()
                                        );
                                    }
                                }
                            }
                        }
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                    // No group is left expanded, and the list is refreshed even when cancelling threw.
                    GroupAdapter n = holder.adapter;
                    n.expandedGroup = -1;
                    n.notifyDataSetChanged();
                }
                return;
            }
            default: {
                // Shows the chosen wallpaper file's details in a dialog, or a toast when no file
                // is chosen.
                WallpaperPickerActivity activity2 = (WallpaperPickerActivity)targetObject;
                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(
                            activity2, Analytics.dialogStyle(activity2));
                View inflate = LayoutInflater.from(builder.getContext()).inflate(
                            R.layout.wallpaper_picker_info_dialog, null);
                TextView textView = (TextView)inflate.findViewById(R.id.info_pic_title);
                TextView textView2 = (TextView)inflate.findViewById(R.id.info_pic_time);
                TextView textView3 = (TextView)inflate.findViewById(R.id.info_pic_width);
                TextView textView4 = (TextView)inflate.findViewById(R.id.info_pic_height);
                TextView textView5 = (TextView)inflate.findViewById(R.id.info_pic_size);
                TextView textView6 = (TextView)inflate.findViewById(R.id.info_pic_path);
                File file = activity2.chosenFile;
                // Without a file, every field shows the literal text null, the path field
                // included. With a file, the path field shows the file's path.
                String nullstr = "null";
                int width = 0;
                int height = 0;
                if (file != null) {
                    activity2.chosenName = file.getName();
                    // Formatted as yyyy-MM-dd HH:mm:ss in the default locale and time zone.
                    activity2.chosenTime = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss").format(
                        Long.valueOf(activity2.chosenFile.lastModified()));
                    try {
                        // Whole kilobytes, rounded down: 1536 bytes gives 1 and 1023 bytes gives
                        // 0.
                        activity2.chosenSizeKb = String.valueOf(
                            activity2.chosenFile.length() / 1024);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Only the image bounds are read and no pixels are allocated. If decoding
                    // fails, outWidth and outHeight are -1 and that value is what gets shown.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(
                        activity2.chosenFile.getAbsolutePath(), options
                    );
                    width = options.outWidth;
                    height = options.outHeight;
                    textView.setText(activity2.chosenName);
                    textView2.setText(activity2.chosenTime);
                    textView3.setText("" + width);
                    textView4.setText("" + height);
                    textView5.setText(activity2.chosenSizeKb + "kb");
                    nullstr = activity2.chosenFile.getPath();
                } else {
                    textView.setText(nullstr);
                    textView2.setText(nullstr);
                    textView3.setText(nullstr);
                    textView4.setText(nullstr);
                    textView5.setText(nullstr);
                }
                textView6.setText(nullstr);
                builder.setTitle(R.string.info_title);
                builder.setView(inflate);
                builder.setPositiveButton("OK", new DismissClickListener());
                // The builder is prepared either way, but the dialog is shown only when a file is
                // chosen.
                if (activity2.chosenFile != null) {
                    builder.show();
                    Drawable background = builder.getBackground();
                    // The radius is 24 dp converted with the system display density, so a density
                    // of 3.0 gives 72 px.
                    if (background instanceof MaterialShapeDrawable) {
                        ((MaterialShapeDrawable)background)
                            .setCornerSize((int)(24
                                * Resources.getSystem().getDisplayMetrics().density));
                    }
                    return;
                }
                Toast.makeText(
                    activity2,
                    activity2.getString(R.string.info_pic_null).toString(),
                    Toast.LENGTH_SHORT
                ).show();
                return;
            }
        }
    }
}
