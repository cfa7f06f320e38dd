/*
 * Dispatches a click to one of twenty-three behaviours, chosen by the action code given at
 * construction, covering cases 0 to 21 plus a default. Each branch casts the stored target to the
 * type that action expects, so a mismatched target and code throws ClassCastException on click.
 * The branches save results and finish screens, persist free-style layout settings, toggle a theme
 * like, start wallpaper tasks, expand notification groups and switch the wallpaper picker's custom
 * mode. The handler holds only its two final fields, and all changed state lives in the targets.
 * Any code outside 0 to 21 falls to the default branch, which opens eye protection from a control
 * center panel.
 */
package app.click2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.h0_2;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.example.search.SearchActivity;
import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.gson.Gson;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.jallevia.launcher.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.sidebar.EyeProtectionActivity;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.ThemeDownloadActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.ThemeUtils;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.liblauncher.wallpaperwall.WallpaperWallPreviewActivity;
import com.model.x.launcher.R;
import com.weather.widget.WidgetWeatherActivity;
import com.jallevia.ad.billing.UpgradePrimeDialogActivity;
import com.jallevia.blurfilter.TeachingView;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.Utilities;
import com.jallevia.notificationtoolbar.NotificationCenterView;

import calendar.CalendarWidget;

import java.util.ArrayList;

import panel.PanelHolder;

import freestyle.BaseFreeStyleAdapter;
import freestyle.CustomFreeStyleAdapter;
import freestyle.FreeStyleAdapter;
import freestyle.FreeStyleSettings;

import musicplayer.MusicControlView;
import musicplayer.MusicPlayComponentView;

import app.theme.ui.WallpaperTargetListener;
import app.theme.ui.SetWallpaperTask;

import settings.AllSupportAudioAppActivity;

import app.tasks.GroupAdapter;
import app.tasks.GroupViewHolder;
import notificationlist.ThemePreviewViewHolder;
import util.ActivityLauncher;
import media.ChatFileStore;
import items.ItemHolder;
import prefs.PrefsHelper;
import config.AppConfig;
import model.ThemeInfo;
import app.model.AppItem;
import widgets.WeatherWidget;
import tiles.WallpaperTileInfo;
import dialogs.ChoiceDialog;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick, and is fixed for the handler's lifetime.
     */
    public final int action;
    /**
     * The object the chosen branch casts and acts on, so its runtime type must match what that
     * action's branch expects.
     */
    public final Object target;

    /**
     * The target comes first and the action code second, the reverse of the field order.
     */
    public ClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only case 9 replaces this value, and only for a custom adapter with positions, so every
        // other save stores it unchanged.
        String customPattern = "";
        Object obj = this.target;
        switch (this.action) {
            case 0:
                UpgradePrimeDialogActivity upgradePrimeDialogActivity = (UpgradePrimeDialogActivity) obj;
                // The checkbox can only write true, so unchecking it later never clears a flag
                // that was stored earlier.
                if (upgradePrimeDialogActivity.noShowCheckBox.isChecked()) {
                    PrefsHelper.getInstance(upgradePrimeDialogActivity).putBoolean("launcher_extra_pre_name", "no_show_popup_prime", true);
                }
                // The purchase flow for this product id starts whether or not the checkbox is
                // ticked.
                upgradePrimeDialogActivity.billingManager.runWhenReady("x_launcher_pro_onetime_buy");
                return;
            case 1:
                MusicControlView musicControlView = (MusicControlView) obj;
                h0_2 controlListener = musicControlView.callback;
                // With no callback attached the click does nothing.
                if (controlListener != null) {
                    int actionType = musicControlView.controlType;
                    ControlCenterPanel controlCenterPanel = (ControlCenterPanel) controlListener.b;
                    // without notification access the panel asks for it first
                    if (ControlCenterPanel.hasNotificationAccess(controlCenterPanel.context) || Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        // Control type 1 opens the audio app list, 2 opens the player package, and
                        // 3 toggles play and pause; any other type does nothing.
                        if (actionType != 1) {
                            if (actionType != 2) {
                                // Play and pause is sent only while a media controller exists, and
                                // the button shrinks to 0.8 scale over 500 ms as feedback.
                                if (actionType == 3 && controlCenterPanel.mediaController != null) {
                                    controlCenterPanel.musicPlayView.playButton.animate().scaleX(0.8f).scaleY(0.8f).setDuration(500L).start();
                                    MusicPlayComponentView.obtainMessage(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                                    return;
                                }
                                return;
                            }
                            // Type 2 opens whatever player package ChatFileStore reports for the
                            // panel's context.
                            controlCenterPanel.openPlayer(ChatFileStore.getPlayerPackage(controlCenterPanel.context));
                            return;
                        }
                        Intent intent = new Intent(controlCenterPanel.context, AllSupportAudioAppActivity.class);
                        intent.putExtra("isOpenByCenter", true);
                        // The new-task flag lets the start succeed even when the panel's context
                        // is not an Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ActivityLauncher.startActivity(controlCenterPanel.context, intent);
                        // The panel closes after the launch so the opened list is not left behind
                        // it.
                        controlCenterPanel.close();
                        return;
                    }
                    ControlCenterPanel.requestNotificationAccess(controlCenterPanel);
                    return;
                }
                return;
            case 2:
                WidgetWeatherActivity widgetWeatherActivity = (WidgetWeatherActivity) obj;
                // Refreshing is delegated entirely to the activity's weather loader.
                widgetWeatherActivity.weatherLoader.refresh();
                return;
            case 3:
                CalendarWidget item = (CalendarWidget) obj;
                // The id is set before the widget itself, and case 16 follows the same order for
                // weather widgets.
                WidgetWeatherActivity.setWidgetId(CalendarWidget.getWidgetId(item));
                WidgetWeatherActivity.setWidget(item);
                return;
            case 4:
                ((IconShapeSettingActivity) obj).finish();
                return;
            case 5:
                Context context2 = (Context) obj;
                // Only a Launcher has its recent apps pushed to the search page; any other context
                // just opens search.
                if (context2 instanceof Launcher) {
                    ((Launcher) context2).setRecentAppsToSearchPage();
                }
                SearchActivity.start(context2, true, false);
                return;
            case 6:
                ((TeachingView) obj).dismiss();
                return;
            case 7:
                ChoseAppsActivity choseAppsActivity = (ChoseAppsActivity) obj;
                // The caller gets no data.
                choseAppsActivity.setResult(Activity.RESULT_CANCELED);
                choseAppsActivity.finish();
                return;
            case 8:
                SelectAppsActivity selectAppsActivity = (SelectAppsActivity) obj;
                // While confirmation is disabled the click is ignored and the screen stays open.
                if (selectAppsActivity.confirmEnabled) {
                    Intent resultIntent = new Intent();
                    ArrayList selectedApps = new ArrayList();
                    // The static appList is scanned in order, so selected components keep their
                    // list order in the result.
                    for (int i = 0; i < SelectAppsActivity.appList.size(); i++) {
                        if (((AppItem) SelectAppsActivity.appList.get(i)).selected) {
                            selectedApps.add(((AppItem) SelectAppsActivity.appList.get(i)).component);
                        }
                    }
                    int minCount = selectAppsActivity.minSelectCount;
                    // With a minimum of 3 and only two apps selected, the toast reads "Please
                    // select at least 3 apps" and the screen stays open; a minimum of 0 always
                    // passes.
                    if (selectedApps.size() < minCount) {
                        Toast.makeText(selectAppsActivity, "Please select at least " + minCount + " apps", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    resultIntent.putExtra("extra_selected", selectedApps);
                    // RESULT_OK carries the selected components under "extra_selected".
                    selectAppsActivity.setResult(Activity.RESULT_OK, resultIntent);
                    selectAppsActivity.finish();
                    return;
                }
                return;
            case 9:
                FreeStyleSettingActivity freeStyleSettingActivity = (FreeStyleSettingActivity) obj;
                // Only the OK button saves; any other view in this screen just finishes without
                // saving.
                if (view.getId() == R.id.ok) {
                    BaseFreeStyleAdapter styleAdapter = freeStyleSettingActivity.adapter;
                    boolean isCustom = styleAdapter instanceof CustomFreeStyleAdapter;
                    int styleId = freeStyleSettingActivity.styleId;
                    // The pattern is serialized to JSON only for a custom adapter whose positions
                    // are non-null.
                    if (isCustom && ((CustomFreeStyleAdapter) styleAdapter).customPositions != null) {
                        customPattern = new Gson().toJson(((CustomFreeStyleAdapter) freeStyleSettingActivity.adapter).customPositions);
                    }
                    // The custom pattern is saved first, then the switch pattern, apps, app count,
                    // sizes and title flag, all keyed by the same style id.
                    FreeStyleSettings.saveCustomPattern(freeStyleSettingActivity, styleId, customPattern);
                    int switchStyleId = freeStyleSettingActivity.styleId;
                    int switchPattern = ((FreeStyleAdapter) freeStyleSettingActivity.adapter).getSwitchPattern();
                    // Every key is prefixed with the style id, so styleId 3 writes
                    // "3free_style_switch_pattern".
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                            .putInt(switchStyleId + "free_style_switch_pattern", switchPattern).apply();
                    FreeStyleSettings.saveApps(freeStyleSettingActivity.styleId, freeStyleSettingActivity, freeStyleSettingActivity.apps);
                    int countStyleId = freeStyleSettingActivity.styleId;
                    int itemCount = ((FreeStyleAdapter) freeStyleSettingActivity.adapter).getItemCount();
                    // The app count is written with commit, which writes synchronously and returns
                    // success, unlike the apply calls around it.
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                            .putInt(countStyleId + "free_style_apps_count", itemCount).commit();
                    // Each save resets the shape and icon sizes to 100 and turns app titles on for
                    // this style, overwriting any earlier values.
                    int shapeStyleId = freeStyleSettingActivity.styleId;
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                            .putInt(shapeStyleId + "free_style_shape_size", 100).apply();
                    int iconStyleId = freeStyleSettingActivity.styleId;
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                            .putInt(iconStyleId + "free_style_icon_size", 100).apply();
                    int titleStyleId = freeStyleSettingActivity.styleId;
                    freeStyleSettingActivity.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit()
                            .putBoolean(titleStyleId + "free_style_enable_app_title", true).apply();
                    // RESULT_OK is set only on the OK path, just before the shared finish.
                    freeStyleSettingActivity.setResult(Activity.RESULT_OK);
                }
                freeStyleSettingActivity.finish();
                return;
            case 10:
                ((PanelHolder) obj).controller.close();
                return;
            case 11:
                ((ImageSelectorActivity) obj).confirmSelection();
                return;
            case 12:
                ((com.liveeffectlib.search.SearchActivity) obj).finish();
                return;
            case 13:
                Context context3 = ((ItemHolder) obj).context;
                // All apps opens only when the holder's context is a Launcher; otherwise the click
                // does nothing.
                if (context3 instanceof Launcher) {
                    ((Launcher) context3).showAllApps(true, true);
                    return;
                }
                return;
            case 14:
                ThemeDownloadActivity themeDownloadActivity = (ThemeDownloadActivity) obj;
                ThemeInfo themeInfo = themeDownloadActivity.themeInfo;
                // The count and liked flag are reloaded from stored values before toggling, so the
                // change is based on what was saved rather than on stale fields.
                themeDownloadActivity.likeCount = ThemeUtils.getLikeCount(themeDownloadActivity, themeInfo.likeCount, themeInfo.name);
                themeDownloadActivity.liked = ThemeUtils.isLiked(themeDownloadActivity, themeDownloadActivity.themeInfo.name);
                // For example, a stored count of 10 that is not liked becomes 11 and liked; a
                // second click reads 11 and liked, then goes back to 10.
                if (!themeDownloadActivity.liked) {
                    ThemeUtils.addLikedTheme(themeDownloadActivity, themeDownloadActivity.themeInfo);
                    themeDownloadActivity.likeCountView.setText("" + (themeDownloadActivity.likeCount + 1));
                    ThemeUtils.setLikeCount(themeDownloadActivity, themeDownloadActivity.likeCount + 1, themeDownloadActivity.themeInfo.name);
                    themeDownloadActivity.themeInfo.likeCount = themeDownloadActivity.likeCount + 1;
                    themeDownloadActivity.likeButton.setImageResource(R.drawable.ic_love_selected);
                    ThemeUtils.setLiked(themeDownloadActivity, themeDownloadActivity.themeInfo.name, true);
                    themeDownloadActivity.themeInfo.liked = true;
                    // The analytics event is logged only when a like is added, not when it is
                    // removed.
                    MobclickThemeReceiver.logEvent(themeDownloadActivity, "theme_click_favorite");
                } else {
                    ThemeUtils.removeLikedTheme(themeDownloadActivity, themeDownloadActivity.themeInfo);
                    themeDownloadActivity.likeCountView.setText("" + (themeDownloadActivity.likeCount - 1));
                    ThemeUtils.setLikeCount(themeDownloadActivity, themeDownloadActivity.likeCount - 1, themeDownloadActivity.themeInfo.name);
                    themeDownloadActivity.themeInfo.likeCount = themeDownloadActivity.likeCount - 1;
                    themeDownloadActivity.likeButton.setImageResource(R.drawable.ic_love);
                    ThemeUtils.setLiked(themeDownloadActivity, themeDownloadActivity.themeInfo.name, false);
                    themeDownloadActivity.themeInfo.liked = false;
                }
                // The like animation plays on both like and unlike.
                themeDownloadActivity.likeButton.startAnimation(AnimationUtils.loadAnimation(themeDownloadActivity, R.anim.like_icon_anim));
                return;
            case 15:
                WallpaperCropperActivity wallpaperCropperActivity = (WallpaperCropperActivity) obj;
                if (wallpaperCropperActivity.applyDirectly) {
                    // The thread-pool executor lets this task run alongside other AsyncTasks
                    // instead of waiting on the default serial executor.
                    new SetWallpaperTask(wallpaperCropperActivity, wallpaperCropperActivity, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                    return;
                } else {
                    // Without lock-screen wallpaper support no choice is offered, and the
                    // wallpaper is set the same way as the direct path.
                    if (!AppConfig.supportsLockWallpaper()) {
                        new SetWallpaperTask(wallpaperCropperActivity, wallpaperCropperActivity, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        return;
                    }
                    MaterialAlertDialogBuilder materialAlertDialogBuilder = new MaterialAlertDialogBuilder(wallpaperCropperActivity, R.style.Theme_MaterialComponents_Light_Dialog_Alert);
                    // The listener receives this handler with code 0 and handles the option the
                    // user picks.
                    materialAlertDialogBuilder.setTitle(R.string.wallpaper_instructions).setItems(R.array.which_wallpaper_options, new WallpaperTargetListener(this, 0)).show();
                    Drawable background = materialAlertDialogBuilder.getBackground();
                    // Corners are rounded only when the builder's background is a
                    // MaterialShapeDrawable.
                    if (background instanceof MaterialShapeDrawable) {
                        ((MaterialShapeDrawable) background).setCornerSize(wallpaperCropperActivity.getResources().getDimension(R.dimen.round_corner_20));
                        return;
                    }
                    return;
                }
            case 16:
                WeatherWidget item2 = (WeatherWidget) obj;
                // This mirrors case 3 for weather widgets, setting the id first and then the
                // widget.
                WidgetWeatherActivity.setWidgetId(WeatherWidget.getWidgetId(item2));
                WidgetWeatherActivity.setWidget(item2);
                return;
            case 17:
                ((WallpaperWallPreviewActivity) obj).finish();
                return;
            case 18:
                GroupViewHolder groupViewHolder = (GroupViewHolder) obj;
                // Position 0 and the unset position -1 are ignored, so only rows after the first
                // can expand.
                if (groupViewHolder.getAdapterPosition() > 0) {
                    try {
                        // the group index is the position minus the header rows and the items listed before the groups
                        GroupAdapter groupAdapter = groupViewHolder.adapter;
                        // An expanded index of -1 means no group is open, and the size check keeps
                        // the lookup of the expanded group within the groups list.
                        if (groupAdapter.expandedGroup != -1 && groupAdapter.groups.size() > groupViewHolder.adapter.expandedGroup) {
                            GroupAdapter currentAdapter = groupViewHolder.adapter;
                            // The expanded group's row sits at headers + 2 + expandedGroup; this
                            // tests whether that row lies above the click.
                            if (currentAdapter.expandedGroup + 1 + currentAdapter.headers.size() + 1 < groupViewHolder.getAdapterPosition()) {
                                // an expanded group lies above the clicked one, so its children are skipped as well
                                GroupAdapter targetAdapter = groupViewHolder.adapter;
                                // With 1 header, group 0 expanded with 3 children and a click at
                                // position 7, the index is 7 - 1 - 1 - 1 = 4, and removing those 3
                                // children gives group 1.
                                int groupPosition = groupViewHolder.getAdapterPosition() - 1 - groupViewHolder.adapter.headers.size() - 1;
                                GroupAdapter expandedAdapter = groupViewHolder.adapter;
                                targetAdapter.expandedGroup = groupPosition - ((ThemePreviewViewHolder) expandedAdapter.groups.get(expandedAdapter.expandedGroup)).children.size();
                                groupViewHolder.adapter.notifyDataSetChanged();
                                GroupAdapter scrollAdapter = groupViewHolder.adapter;
                                ActionCallback callback = scrollAdapter.callback;
                                if (callback != null) {
                                    // The scroll target is the new group's own row, because the
                                    // group expanded above it has collapsed.
                                    int scrollPosition = scrollAdapter.headers.size() + 2 + groupViewHolder.adapter.expandedGroup;
                                    RecyclerView recyclerView = ((NotificationCenterView) callback.owner).recyclerView;
                                    // The scroll happens only when a callback and its recycler
                                    // view both exist; the expansion itself has already been
                                    // applied.
                                    if (recyclerView != null) {
                                        recyclerView.scrollToPosition(scrollPosition);
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            // When the expanded group is at or below the click, no children sit in
                            // between, so the plain index is used; clicking the expanded group
                            // itself keeps it expanded.
                            groupViewHolder.adapter.expandedGroup = groupViewHolder.getAdapterPosition() - 1 - groupViewHolder.adapter.headers.size() - 1;
                            groupViewHolder.adapter.notifyDataSetChanged();
                            return;
                        }
                        groupViewHolder.adapter.expandedGroup = groupViewHolder.getAdapterPosition() - 1 - groupViewHolder.adapter.headers.size() - 1;
                        groupViewHolder.adapter.notifyDataSetChanged();
                        return;
                    } catch (Exception e) {
                        Log.e("测试", "error expand groupItem", e);
                        return;
                    }
                }
                return;
            case 19:
                NotificationCenterView notificationCenterView = (NotificationCenterView) obj;
                // The notification center is hidden before the settings screen opens, including on
                // older releases where nothing is opened.
                notificationCenterView.setShowing(false);
                if (Utilities.ATLEAST_LOLLIPOP) {
                    Intent intent3 = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                    // Resolving first avoids ActivityNotFoundException on devices that have no
                    // listener settings screen.
                    if (intent3.resolveActivity(notificationCenterView.getContext().getPackageManager()) != null) {
                        intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        notificationCenterView.getContext().startActivity(intent3);
                        return;
                    }
                    return;
                }
                return;
            case 20:
                WallpaperPickerActivity wallpaperPickerActivity = (WallpaperPickerActivity) obj;
                // Each click toggles custom mode, which tileAdded marks (as the back button reads it).
                if (wallpaperPickerActivity.tileAdded) {
                    wallpaperPickerActivity.customTitle.setVisibility(View.GONE);
                    wallpaperPickerActivity.customBackButton.setVisibility(View.GONE);
                    wallpaperPickerActivity.customPanel.setVisibility(View.GONE);
                    wallpaperPickerActivity.customOverlay.setVisibility(View.GONE);
                    // Leaving custom mode scrolls back to the top before the inserted tile is
                    // removed.
                    wallpaperPickerActivity.scrollView.scrollTo(0, 0);
                    wallpaperPickerActivity.tileContainer.removeViewAt(0);
                    wallpaperPickerActivity.defaultTitle.setVisibility(View.VISIBLE);
                    wallpaperPickerActivity.defaultPanel.setVisibility(View.VISIBLE);
                    wallpaperPickerActivity.customDivider.setVisibility(View.GONE);
                    wallpaperPickerActivity.tileAdded = false;
                    return;
                }
                wallpaperPickerActivity.defaultTitle.setVisibility(View.GONE);
                wallpaperPickerActivity.defaultPanel.setVisibility(View.GONE);
                wallpaperPickerActivity.defaultHint.setVisibility(View.GONE);
                ViewGroup viewGroup = wallpaperPickerActivity.tileContainer;
                // Entering custom mode inserts a blank tile at index 0; leaving removes it.
                viewGroup.addView(wallpaperPickerActivity.createTile(viewGroup, new WallpaperTileInfo(), false), 0);
                wallpaperPickerActivity.customTitle.setVisibility(View.VISIBLE);
                wallpaperPickerActivity.customBackButton.setVisibility(View.VISIBLE);
                wallpaperPickerActivity.customPanel.setVisibility(View.VISIBLE);
                wallpaperPickerActivity.customDivider.setVisibility(View.VISIBLE);
                wallpaperPickerActivity.tileAdded = true;
                return;
            case 21:
                ChoiceDialog choiceDialog = (ChoiceDialog) obj;
                // The dialog acts only when the clicked row is the list's checked position; any
                // other row leaves it open.
                if (choiceDialog.list.checkedPosition == choiceDialog.position) {
                    // The chosen position is reported before the dialog is dismissed.
                    ChoiceDialog.onPositionChosen(choiceDialog, choiceDialog.position);
                    choiceDialog.dismiss();
                    return;
                }
                return;
            default:
                // Every unmatched action code lands here, so its target must be a
                // ControlCenterPanel.
                ControlCenterPanel controlCenterPanel2 = (ControlCenterPanel) obj;
                Intent intent4 = new Intent(controlCenterPanel2.getContext(), EyeProtectionActivity.class);
                intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                controlCenterPanel2.getContext().startActivity(intent4);
                // The panel closes after starting eye protection, as in the type 1 music branch.
                controlCenterPanel2.close();
                return;
        }
    }
}
