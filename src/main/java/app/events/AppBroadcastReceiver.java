/*
 * One BroadcastReceiver class serves ten different owners. The kind chosen at construction selects
 * a branch of onReceive, and target is cast to the owner type that branch expects, so pairing a
 * kind with the wrong target fails with a ClassCastException on the first broadcast. Kinds 0 to 3
 * refresh toggles and widgets, 4 to 7 keep theme and wallpaper lists in step with installs,
 * uninstalls and applies, 8 collapses overlay panels, 9 reloads a live wallpaper scene or its
 * parallax sensitivity, and every other kind drives the bubble renderer. Kinds 0, 3, 5 and 7 act
 * on any broadcast delivered, so the registration's filter alone decides when they run.
 */
package app.events;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.Toast;

import blooba.BloobaRenderer;
import helpers.CollectionUtils;
import com.facebook.ads.g;
import com.welrovan.controlcenter.ControlCenterPanel;
import com.welrovan.theme.store.MineThemeTabView;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.WallpaperLocalView;
import com.liveeffectlib.blooba.WaterDropItem;
import com.jallevia.notificationtoolbar.NotificationCenterView;
import com.jallevia.notificationtoolbar.OverlayService;
import com.jallevia.widget.clock.ClockView;

import freestyle.CustomView;
import app.click2.StorageHolder;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import renderer.LiveEffectComponent;
import scene.LiveEffectItem2;
import scene.LiveEffectScene;
import storage.StorageConstants;
import livewallpaper.LiveWallpaperEngine;

import org.json.JSONArray;
import org.json.JSONObject;

import parallax.ParallaxEffect;
import storeutil.WallpaperStore;
import switches.BluetoothSwitch;
import switches.WifiSwitch;
import model.ThemeInfo;

public final class AppBroadcastReceiver extends BroadcastReceiver {
    // selects which kind of target this receiver updates
    public final int kind;
    /**
     * The object this receiver updates: a WeakReference to a BluetoothSwitch for kind 0, the owner
     * itself for every other kind.
     */
    public final Object target;

    /**
     * Generic form for kinds 1 and up; kind 0 needs the BluetoothSwitch constructor, because that
     * branch unwraps a WeakReference and a bare switch passed here would fail the cast.
     */
    public AppBroadcastReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int state;
        // Starts at 0 (off), so a device without a Bluetooth adapter shows the off icon.
        int enabled = 0;
        switch (this.kind) {
            case 0:
                // The switch is held weakly; once it has been collected the broadcast is ignored.
                BluetoothSwitch toggle = (BluetoothSwitch) ((WeakReference) target).get();
                if (toggle != null) {
                    BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                    if (defaultAdapter != null) {
                        if (defaultAdapter.isEnabled()) {
                            enabled = 1;
                        } else {
                            enabled = 0;
                        }
                    }
                    // enabled doubles as the index into iconIds, so iconIds needs the off icon at
                    // 0 and the on icon at 1.
                    toggle.iconView.setImageResource(toggle.iconIds[enabled]);
                    StringBuilder builder = new StringBuilder();
                    Context toggleContext = (Context) toggle.context;
                    // The state-change action is built from the switch's own package plus a fixed
                    // suffix, and setPackage keeps the broadcast inside this app; the extras carry
                    // type bluetooth and state 0 or 1.
                    Intent stateIntent = new Intent(androidx.constraintlayout.core.a_2.concatPackageName(toggleContext, builder, ".state_change"));
                    stateIntent.putExtra("type", "bluetooth");
                    stateIntent.putExtra("state", enabled);
                    stateIntent.setPackage(toggleContext.getPackageName());
                    toggleContext.sendBroadcast(stateIntent);
                    return;
                }
                return;
            case 1:
                // Only Wi-Fi state changes are handled; a null intent or any other action leaves
                // the icon as it is.
                if (intent != null && TextUtils.equals(intent.getAction(), "android.net.wifi.WIFI_STATE_CHANGED")) {
                    WifiSwitch wifiSwitch = (WifiSwitch) target;
                    // WifiManager state 3 is WIFI_STATE_ENABLED; enabling, disabling, disabled and
                    // unknown all map to 0, so the off icon shows while Wi-Fi is still switching
                    // on.
                    if (wifiSwitch.wifiManager.getWifiState() == 3) {
                        state = 1;
                    } else {
                        state = 0;
                    }
                    if (state != 0) {
                        if (state == 1) {
                            wifiSwitch.iconView.setImageResource(wifiSwitch.iconIds[1]);
                            return;
                        }
                        return;
                    }
                    wifiSwitch.iconView.setImageResource(wifiSwitch.iconIds[0]);
                    return;
                }
                return;
            case 2:
                if (TextUtils.equals(intent.getAction(), "com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE")) {
                    CustomView customView = (CustomView) target;
                    // getIntExtra falls back to the view's own widgetId, so a create broadcast
                    // without an appWidgetId extra also counts as a match; one naming a different
                    // id is ignored.
                    if (intent.getIntExtra("appWidgetId", customView.widgetId) == customView.widgetId) {
                        customView.onWidgetCreated(customView.widgetId);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                ClockView clockView = (ClockView) target;
                Handler handler = clockView.handler;
                // Nothing happens until the clock has both a handler and a tick task.
                if (handler != null) {
                    g tickTask = clockView.tickTask;
                    if (tickTask != null) {
                        // removeCallbacks drops every pending post of the tick task before posting
                        // it again, so the clock updates right away and still has only one tick
                        // queued.
                        handler.removeCallbacks(tickTask);
                        handler.post(tickTask);
                        return;
                    }
                    return;
                }
                return;
            case 4:
                String action = intent.getAction();
                // Kind 4 handles two actions: uninstall_theme, and an apply-theme action built
                // from the view's package name; anything else is ignored.
                boolean isUninstall = TextUtils.equals(action, "uninstall_theme");
                MineThemeTabView mineThemeTabView = (MineThemeTabView) target;
                if (isUninstall) {
                    // The position defaults to 0 when absent and indexes themes, so it must be a
                    // valid index whenever the package turns out not to be installed.
                    int position = intent.getIntExtra("uninstall_position", 0);
                    String uninstallPackage = intent.getStringExtra("uninstall_pkg");
                    intent.getStringExtra("uninstall_name");
                    // Uninstalling the theme in use first calls switchTheme(1), before anything is
                    // removed.
                    if (TextUtils.equals(mineThemeTabView.currentTheme, uninstallPackage)) {
                        mineThemeTabView.switchTheme(1);
                    }
                    Context viewContext = mineThemeTabView.context;
                    boolean installed;
                    try {
                        // A successful package lookup means the theme is an installed app, removed
                        // through the system uninstall screen below; a lookup failure sends it
                        // down the file-removal path.
                        viewContext.getPackageManager().getPackageInfo(uninstallPackage, PackageManager.GET_ACTIVITIES);
                        installed = true;
                    } catch (Exception notInstalled) {
                        installed = false;
                        // not an installed package: remove the theme's files instead
                        String themePackage = ((ThemeInfo) mineThemeTabView.themes.get(position)).packageName;
                        // Built-in themes named in this list are never deleted, and the package
                        // must be longer than 22 characters: substring(19) keeps everything after
                        // the first 19 characters, so a 25-character package gives a 6-character
                        // name.
                        if (!TextUtils.equals("native", themePackage) && !TextUtils.equals("com.model.x.launcher.androidL", themePackage) && !TextUtils.equals("com.model.x.launcher.s8", themePackage) && !TextUtils.equals("com.model.x.launcher.s8.unity", themePackage) && !TextUtils.equals("com.model.x.launcher.cube_3d", themePackage) && !TextUtils.equals("com.model.x.launcher.colortheme", themePackage) && themePackage.length() > 22) {
                            String themeName = themePackage.substring(19);
                            File file = new File(android.support.v4.media.b_2.concat(new StringBuilder(), ((ThemeInfo) mineThemeTabView.themes.get(position)).path, themeName));
                            File zipFile = new File(androidx.constraintlayout.core.a_2.concat(new StringBuilder(), ((ThemeInfo) mineThemeTabView.themes.get(position)).path, themeName, ".zip"));
                            // Either the folder or the archive existing is enough: both are
                            // deleted, the list refreshes, and the same uninstalled-theme action
                            // that kind 6 reacts to is broadcast to the launcher package.
                            if (file.exists() || zipFile.exists()) {
                                StorageConstants.deleteDir(file.getPath());
                                StorageConstants.deleteFile(zipFile.getPath());
                                mineThemeTabView.refresh();
                                Intent uninstalledIntent = new Intent();
                                uninstalledIntent.setAction("com.welrovan.themeaction_uninstalled_theme");
                                uninstalledIntent.setPackage("com.model.x.launcher");
                                viewContext.sendBroadcast(uninstalledIntent);
                            } else {
                                // Another Mine list removed them first: this one drops the theme too.
                                mineThemeTabView.refresh();
                            }
                        }
                    }
                    // Installed themes go through the system DELETE activity for that package; if
                    // it can't be started the exception is swallowed and only the event below is
                    // logged.
                    if (installed) {
                        try {
                            Uri parse = Uri.parse("package:" + uninstallPackage);
                            Intent deleteIntent = new Intent("android.intent.action.DELETE", parse);
                            viewContext.startActivity(deleteIntent);
                        } catch (Exception ignored) {
                        }
                    }
                    // The uninstall event is logged on every uninstall broadcast, whichever path
                    // ran and even when nothing was removed.
                    MobclickThemeReceiver.logEvent(viewContext, "uninstall");
                } else if (TextUtils.equals(action, mineThemeTabView.getContext().getPackageName() + ".ACTION_APPLY_THEME")) {
                    // The theme is named by file name, or by package when no file name is given;
                    // an intent with neither keeps the current theme but still recomputes the
                    // flags below.
                    String themeFile = intent.getStringExtra("EXTRA_THEME_FILE_NAME");
                    if (TextUtils.isEmpty(themeFile)) {
                        themeFile = intent.getStringExtra("EXTRA_THEME_PKG");
                    }
                    if (!TextUtils.isEmpty(themeFile)) {
                        mineThemeTabView.setCurrentTheme(themeFile);
                    }
                    ArrayList<ThemeInfo> themes = mineThemeTabView.themes;
                    if (themes != null) {
                        Iterator<ThemeInfo> it = themes.iterator();
                        while (it.hasNext()) {
                            ThemeInfo next = it.next();
                            // Each entry is re-flagged, applied when either its name or its
                            // package equals currentTheme, which also clears a previously applied
                            // entry that no longer matches.
                            next.applied = TextUtils.equals(next.name, mineThemeTabView.currentTheme) || TextUtils.equals(next.packageName, mineThemeTabView.currentTheme);
                        }
                    }
                    BaseAdapter baseAdapter = mineThemeTabView.adapter;
                    if (baseAdapter != null) {
                        // With no adapter yet, only the data flags change.
                        baseAdapter.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // The sections are derived from the freshly loaded list before the adapter
                // redraws, so both come from the same load.
                ArrayList wallpapers = WallpaperStore.loadWallpapers();
                MineWallpaperView mineWallpaperView = (MineWallpaperView) target;
                mineWallpaperView.wallpapers = wallpapers;
                mineWallpaperView.sections = MineWallpaperView.buildSections(wallpapers);
                mineWallpaperView.adapter.notifyDataSetChanged();
                return;
            case 6:
                String themeAction = intent.getAction();
                NewThemeTabActivity newThemeTabActivity = (NewThemeTabActivity) target;
                String activityPackage = newThemeTabActivity.getPackageName();
                // Both the download-label action, built from the activity's package, and the
                // theme-uninstalled action reload themes and labels; any other action returns
                // before the adapter is touched.
                if (TextUtils.equals(themeAction, activityPackage + ".action_theme_download_label")) {
                    newThemeTabActivity.loadThemes();
                    newThemeTabActivity.updateLabels();
                } else if (TextUtils.equals(themeAction, "com.welrovan.themeaction_uninstalled_theme")) {
                    newThemeTabActivity.loadThemes();
                    newThemeTabActivity.updateLabels();
                } else {
                    return;
                }
                BaseAdapter themeAdapter = newThemeTabActivity.adapter;
                if (themeAdapter != null) {
                    themeAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 7:
                ArrayList localWallpapers = WallpaperStore.loadWallpapers();
                WallpaperLocalView wallpaperLocalView = (WallpaperLocalView) target;
                wallpaperLocalView.wallpapers = localWallpapers;
                wallpaperLocalView.adapter.notifyDataSetChanged();
                // After one refresh the view's stored receiver is unregistered and the field
                // cleared, making that registration one-shot; unregisterReceiver throws
                // IllegalArgumentException for a receiver that is not registered.
                wallpaperLocalView.context.unregisterReceiver(wallpaperLocalView.receiver);
                wallpaperLocalView.receiver = null;
                return;
            case 8:
                String dialogAction = intent.getAction();
                String reason = intent.getStringExtra("reason");
                // Only home-key and recent-apps dismissals collapse the panels; system-dialog
                // closes with any other reason are ignored.
                if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(dialogAction) && ("homekey".equals(reason) || "recentapps".equals(reason))) {
                    OverlayService overlayService = (OverlayService) target;
                    ControlCenterPanel controlCenterPanel = overlayService.controlCenterPanel;
                    if (controlCenterPanel != null) {
                        // Both panels collapse with false, each checked for null since either may
                        // not exist.
                        controlCenterPanel.collapse(false);
                    }
                    NotificationCenterView notificationCenterView = overlayService.notificationCenterView;
                    if (notificationCenterView != null) {
                        notificationCenterView.collapse(false);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                String wallpaperAction = intent.getAction();
                // Kind 9 has two actions: an items change reloads the layer list and reapplies the
                // scene, a sensitivity change only updates parallax sensitivity; both do nothing
                // while the engine has no scene.
                boolean itemsChanged = TextUtils.equals(wallpaperAction, "action_changed_live_wallpaper_items");
                LiveWallpaperEngine engine = (LiveWallpaperEngine) target;
                if (itemsChanged) {
                    if (engine.scene != null) {
                        String currentName = CollectionUtils.getCurrentName(engine.context);
                        // Items are loaded for the current name and the stored wallpaper type,
                        // which defaults to 0.
                        ArrayList items = StorageConstants.loadItems(engine.context, CollectionUtils.getPrefs(engine.context).getInt("pref_live_wallpaper_type", 0), currentName);
                        // Both sensitivities default to 0.5 when never saved.
                        float sensitivityX = CollectionUtils.getPrefs(engine.context).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
                        float sensitivityY = CollectionUtils.getPrefs(engine.context).getFloat("parallax_wallpaper_sensitivity_y", 0.5f);
                        LiveEffectScene scene = engine.scene;
                        // Sensitivity goes onto the scene and onto the first ParallaxEffect among
                        // the current layers, which are still the layers in place before items
                        // replaces them below.
                        scene.sensitivityX = sensitivityX;
                        ArrayList layers = scene.layers;
                        ParallaxEffect parallaxEffect;
                        if (layers != null) {
                            Iterator it2 = layers.iterator();
                            parallaxEffect = null;
                            // Walks the layers until the first component that is a ParallaxEffect;
                            // a non-matching layer resets the candidate to null so the loop
                            // continues, and running out of layers leaves it null.
                            do {
                                if (!it2.hasNext()) {
                                    break;
                                }
                                LiveEffectComponent component = ((LiveEffectItem2) it2.next()).component;
                                if (component instanceof ParallaxEffect) {
                                    parallaxEffect = (ParallaxEffect) component;
                                } else {
                                    parallaxEffect = null;
                                }
                            } while (parallaxEffect == null);
                        } else {
                            parallaxEffect = null;
                        }
                        if (parallaxEffect != null) {
                            parallaxEffect.sensitivityX = sensitivityX;
                        }
                        // The Y pass repeats the same search over the same unchanged list, so X
                        // and Y land on the same first ParallaxEffect.
                        LiveEffectScene scene2 = engine.scene;
                        scene2.sensitivityY = sensitivityY;
                        ArrayList layers2 = scene2.layers;
                        ParallaxEffect parallaxEffect2 = null;
                        if (layers2 != null) {
                            Iterator it3 = layers2.iterator();
                            while (true) {
                                if (it3.hasNext()) {
                                    LiveEffectComponent component2 = ((LiveEffectItem2) it3.next()).component;
                                    if (component2 instanceof ParallaxEffect) {
                                        parallaxEffect2 = (ParallaxEffect) component2;
                                    } else {
                                        parallaxEffect2 = null;
                                    }
                                    if (parallaxEffect2 != null) {
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                        if (parallaxEffect2 != null) {
                            parallaxEffect2.sensitivityY = sensitivityY;
                        }
                        LiveEffectScene scene3 = engine.scene;
                        // Only now is the new item list installed, then apply() is called on the
                        // scene.
                        scene3.layers = items;
                        scene3.apply();
                        return;
                    }
                    return;
                } else if (TextUtils.equals(wallpaperAction, "action_parallax_sensitivity_change") && engine.scene != null) {
                    // A sensitivity change runs the same two searches as above but keeps the
                    // current layers and does not call apply().
                    float sensitivityX2 = CollectionUtils.getPrefs(engine.context).getFloat("parallax_wallpaper_sensitivity_x", 0.5f);
                    float sensitivityY2 = CollectionUtils.getPrefs(engine.context).getFloat("parallax_wallpaper_sensitivity_y", 0.5f);
                    LiveEffectScene scene4 = engine.scene;
                    scene4.sensitivityX = sensitivityX2;
                    ArrayList layers4 = scene4.layers;
                    ParallaxEffect parallaxEffect4;
                    if (layers4 != null) {
                        Iterator it4 = layers4.iterator();
                        parallaxEffect4 = null;
                        do {
                            if (!it4.hasNext()) {
                                break;
                            }
                            LiveEffectComponent component3 = ((LiveEffectItem2) it4.next()).component;
                            if (component3 instanceof ParallaxEffect) {
                                parallaxEffect4 = (ParallaxEffect) component3;
                            } else {
                                parallaxEffect4 = null;
                            }
                        } while (parallaxEffect4 == null);
                    } else {
                        parallaxEffect4 = null;
                    }
                    if (parallaxEffect4 != null) {
                        parallaxEffect4.sensitivityX = sensitivityX2;
                    }
                    LiveEffectScene scene5 = engine.scene;
                    scene5.sensitivityY = sensitivityY2;
                    ArrayList layers5 = scene5.layers;
                    ParallaxEffect parallaxEffect3 = null;
                    if (layers5 != null) {
                        Iterator it5 = layers5.iterator();
                        while (true) {
                            if (it5.hasNext()) {
                                LiveEffectComponent component4 = ((LiveEffectItem2) it5.next()).component;
                                if (component4 instanceof ParallaxEffect) {
                                    parallaxEffect3 = (ParallaxEffect) component4;
                                } else {
                                    parallaxEffect3 = null;
                                }
                                if (parallaxEffect3 != null) {
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    if (parallaxEffect3 != null) {
                        parallaxEffect3.sensitivityY = sensitivityY2;
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                // Every kind outside 0 to 9 lands here and treats target as a BloobaRenderer.
                String bloobaAction = intent.getAction();
                boolean isChangeBlooba = TextUtils.equals(bloobaAction, "change_blooba");
                BloobaRenderer renderer = (BloobaRenderer) target;
                if (isChangeBlooba) {
                    // A change_blooba without blooba_path changes nothing.
                    if (intent.getStringExtra("blooba_path") != null) {
                        // Without an item, or with an item that has no bubbleColor, the decoded
                        // bubble is used as is; otherwise it is tinted into a new ARGB_8888 bitmap
                        // of the same size.
                        if (renderer.item == null || renderer.item.bubbleColor == null) {
                            Bitmap decodeFile = BitmapFactory.decodeFile(intent.getStringExtra("blooba_path"));
                            renderer.bubble = new StorageHolder(decodeFile, 23);
                        } else {
                            Bitmap source = BitmapFactory.decodeFile(intent.getStringExtra("blooba_path"));
                            Bitmap tinted = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(tinted);
                            Paint paint = new Paint();
                            int[] colors = renderer.item.bubbleColor;
                            // One color multiplies every pixel by it through a color filter; two
                            // or more first paint a left-to-right gradient from colors[0] to
                            // colors[1], so the tint fades across the width and colors after the
                            // second are unused.
                            if (colors.length == 1) {
                                paint.setColorFilter(new PorterDuffColorFilter(colors[0], PorterDuff.Mode.MULTIPLY));
                            } else {
                                paint.setShader(new LinearGradient(0.0f, 0.0f, (float) source.getWidth(), 0.0f, colors[0], colors[1], Shader.TileMode.CLAMP));
                                canvas.drawRect(0.0f, 0.0f, (float) source.getWidth(), (float) source.getHeight(), paint);
                                // The gradient shader is removed before the bubble is drawn, and
                                // MULTIPLY combines the bubble's pixels with the gradient already
                                // on the canvas.
                                paint.setShader((Shader) null);
                                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                            }
                            canvas.drawBitmap(source, 0.0f, 0.0f, paint);
                            renderer.bubble = new StorageHolder(tinted, 23);
                        }
                        if (renderer.item != null) {
                            // A bubbleSize of 0 counts as unset and becomes 0.4.
                            if (renderer.item.bubbleSize == 0.0d) {
                                renderer.item.bubbleSize = 0.4d;
                            }
                            // The bubble becomes a square whose side is the shorter renderer
                            // dimension times bubbleSize, truncated: 1080 by 1920 with size 0.4
                            // gives 432. width and height must make that side above 0, since
                            // createScaledBitmap rejects a side of 0.
                            double min = (double) Math.min(renderer.width, renderer.height);
                            double bubbleSize = renderer.item.bubbleSize;
                            double scaledSize = min * bubbleSize;
                            int side = (int) scaledSize;
                            StorageHolder storageHolder = renderer.bubble;
                            storageHolder.target = Bitmap.createScaledBitmap((Bitmap) storageHolder.target, side, side, false);
                        }
                    }
                } else if (TextUtils.equals(bloobaAction, "change_border_path")) {
                    try {
                        // edit_config must be a JSON object with an effects array; a missing or
                        // malformed field throws and is caught below.
                        JSONArray effects = new JSONObject(intent.getStringExtra("edit_config")).getJSONArray("effects");
                        for (int index = 0; index < effects.length(); index++) {
                            JSONObject effect = effects.getJSONObject(index);
                            String quality = effect.getString("quality");
                            // borderPath is split on semicolons; orientation, compareType and
                            // bubbleColor are split on commas.
                            String[] borderPath = effect.getString("borderPath").split(";");
                            int dividePoint = effect.getInt("dividePoint");
                            String divideType = effect.getString("divideType");
                            int bgWidth = effect.getInt("bgWidth");
                            int bgHeight = effect.getInt("bgHeight");
                            String[] orientation = effect.getString("orientation").split(",");
                            String[] compareType = effect.getString("compareType").split(",");
                            String[] colorParts = effect.getString("bubbleColor").split(",");
                            int[] bubbleColor = new int[colorParts.length];
                            // An empty bubbleColor string gives null, meaning no tint in
                            // change_blooba; one or two values parse as integers, and three or
                            // more leave an array of zeros of that length.
                            if (colorParts.length == 1) {
                                if (!TextUtils.equals(colorParts[0], "")) {
                                    bubbleColor[0] = Integer.parseInt(colorParts[0]);
                                } else {
                                    bubbleColor = null;
                                }
                            } else if (colorParts.length == 2) {
                                bubbleColor[0] = Integer.parseInt(colorParts[0]);
                                bubbleColor[1] = Integer.parseInt(colorParts[1]);
                            }
                            double bubbleSize = effect.getDouble("bubbleSize");
                            double bubbleSpeed = effect.getDouble("bubbleSpeed");
                            // Every entry writes into the one shared item, so with several effects
                            // the last entry's values win, and a toast shows once per entry; this
                            // path needs renderer.item to exist, and a null item throws into the
                            // catch below.
                            WaterDropItem item = renderer.item;
                            item.quality = quality;
                            item.borderPath = borderPath;
                            item.dividePoint = dividePoint;
                            item.divideType = divideType;
                            item.bgWidth = bgWidth;
                            item.bgHeight = bgHeight;
                            item.orientation = orientation;
                            item.compareType = compareType;
                            item.bubbleColor = bubbleColor;
                            item.bubbleSize = bubbleSize;
                            item.bubbleSpeed = bubbleSpeed;
                            Toast.makeText(renderer.context, "设置成功", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * Kind 0 form: the switch is wrapped in a WeakReference, so this registered receiver does not
     * keep it reachable.
     */
    public AppBroadcastReceiver(BluetoothSwitch toggle) {
        this.kind = 0;
        this.target = new WeakReference<>(toggle);
    }
}
