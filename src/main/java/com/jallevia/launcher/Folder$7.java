/*
 * Packs thirteen numbered deferred tasks into one Runnable, plus a fallback. The constructor
 * stores an object and an action code, and run() casts the object to the type that code expects,
 * then does that code's work. Codes 0 to 12 each have their own case. Any other code falls to the
 * final statement, which treats the object as an IconCache$1 and refreshes the OSAppLibraryLayout
 * held in its outer field. The tasks range from view upkeep, such as layer and tab visibility
 * changes, to recoloring settings from the wallpaper and binding installed apps that have no
 * workspace item.
 */
package com.jallevia.launcher;

import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.Log;

import androidx.palette.graphics.Palette;

import com.model.x.launcher.R;
import com.umeng.analytics.MobclickAgent;
import com.jallevia.launcher.hideapps.App;
import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.AutoChangeColorUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Runnable shared by several callers; {@code action} selects the work done on {@code target}.
 */
final class Folder$7 implements Runnable {
    /**
     * Fixed at construction, so one instance always runs the same branch of run().
     */
    public final int action;
    /**
     * Object the chosen task works on; its real type depends on action, for example a Folder for 0
     * and a LauncherModel for 11, and a wrong type fails with ClassCastException when run.
     */
    final Object target;
   
    public Folder$7(Object object, int n) {
        this.action = n;
        this.target = object;
    }
 
    @Override
    public final void run() {
    	
    	AppsCustomizeTabHost appsCustomizeTabHost;
    	
        switch (this.action) {
            // Layer type 0 is View.LAYER_TYPE_NONE, so the folder stops drawing into any offscreen
            // layer.
            case 0: {
                ((Folder)this.target).setLayerType((int)0, null);
                return;
            }
            case 1: {
                // The callback is fetched through a static accessor and is used at once, so it
                // must be non-null when this task runs.
                AppsCustomizeCellLayoutNVertical.getFastScrollCallback((AppsCustomizeCellLayoutNVertical)this.target).onFastScrollCompleted();
                return;
            }
            case 2: {
                AppsCustomizeTabHost$10 tabHostTask = (AppsCustomizeTabHost$10)this.target;
                // The host's context is checked before the cast, so when it is not a Launcher the
                // task does nothing instead of throwing.
                if (AppsCustomizeTabHost.getLauncherContext(tabHostTask.host) instanceof Launcher) {
                    ((Launcher)AppsCustomizeTabHost.getLauncherContext(tabHostTask.host)).recreate();
                }
                return;
            }
            case 3: {
            	
            	appsCustomizeTabHost = (AppsCustomizeTabHost) this.target;
            	
            	// Hides the tab strip while the drawer is in edit mode. Alpha and invisible, so the
            	// tabs keep their layout space and their hidden buttons take no taps.
            	if (((Launcher)AppsCustomizeTabHost.getLauncherContext(appsCustomizeTabHost)).mAppsCustomizeContent != null && ((Launcher)AppsCustomizeTabHost.getLauncherContext(appsCustomizeTabHost)).mAppsCustomizeContent.mIsEditMode) {
            		appsCustomizeTabHost.mTabsContainer.setAlpha(0.0f);
            		appsCustomizeTabHost.mTabsContainer.setVisibility(android.view.View.INVISIBLE);
            	} else {
            		appsCustomizeTabHost.mTabsContainer.setAlpha(1.0f);
            		appsCustomizeTabHost.mTabsContainer.setVisibility(android.view.View.VISIBLE);
            	}
            	
                return;
            }
            case 4: {
                FolderIcon$PreviewBackground.invalidateBackgroundCache((FolderIcon$PreviewBackground)this.target);
                return;
            }
            case 5: {
                // The target is a Cling$1 whose own target field holds the activity whose cling is
                // dismissed.
                IOSSelectUsedAppsActivity.dismissCling((IOSSelectUsedAppsActivity)((Cling$1)this.target).target);
                return;
            }
            case 6: {
                IconCache$1 reapplyTask = (IconCache$1)this.target;
                IconCache$ReapplyItemInfo caller = (IconCache$ReapplyItemInfo)reapplyTask.caller;
                // A null caller is skipped, so the item info is reapplied only when the task
                // recorded a receiver.
                if (caller != null) {
                    caller.reapplyItemInfo((ItemInfo)reapplyTask.info);
                }
                return;
            }
            case 7: {
                ((KKWidgetResizeFrame)this.target).snapToWidget(true);
                return;
            }
            case 8: {
                // The workspace mode is checked when the task runs, not when it was queued.
                if (!((Launcher$41)this.target).launcher.mWorkspace.isInOverviewMode()) {
                    // Home, Back or Apps within the delay ended the overview: its widget list stays shut.
                    return;
                }
                ((Launcher$41)this.target).launcher.showWidgetsView(true);
                return;
            }
            case 9: {
                LauncherSetting.startLauncherSetting(((Launcher$41)this.target).launcher);
                return;
            }
            case 10: {
                // The target is a Folder$12 whose target field holds the view; that view supplies
                // the Context and Resources for every setting read and written below.
                LauncherLoadingTermsView view = (LauncherLoadingTermsView)((Folder$12)this.target).target;

                // Follow the wallpaper brightness when automatic color mode is on and night mode is off
                if (SettingData.getColorModeAuto(view.getContext()) && !SettingData.getNightModeEnable(view.getContext())) {
                    Context context = view.getContext();
                    try {
                        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
                        // On API 27 (O_MR1) and later, non-null colors become a one-swatch palette
                        // built from the primary color alone, stored in the static
                        // AutoChangeColorUtil.mWallpaperPalette.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                            WallpaperColors colors = androidx.webkit.internal.b_2.systemWallpaperColors(wallpaperManager);
                            if (colors != null) {
                                Color primaryColor = colors.getPrimaryColor();
                                ArrayList<Palette.Swatch> swatches = new ArrayList<>();
                                swatches.add(new Palette.Swatch(primaryColor.toArgb(), 5));
                                AutoChangeColorUtil.mWallpaperPalette = new Palette.Builder(swatches).generate();
                            }
                        }
                        // The bitmap route runs only while the static palette is still null: on
                        // older releases, or when no colors came back, the palette comes from the
                        // wallpaper bitmap, and a palette left from an earlier run skips it.
                        if (AutoChangeColorUtil.mWallpaperPalette == null) {
                            // A wallpaper drawable that is not a BitmapDrawable throws
                            // ClassCastException here; the catch below only prints it, leaving the
                            // palette as it was.
                            Bitmap bitmap = ((BitmapDrawable) wallpaperManager.getDrawable()).getBitmap();
                            if (bitmap != null && !bitmap.isRecycled()) {
                                // clearFilters() lets every color in the bitmap count toward the
                                // swatches, not only those that Palette's default filter keeps.
                                AutoChangeColorUtil.mWallpaperPalette = Palette.from(bitmap).clearFilters().generate();
                            } else {
                                AutoChangeColorUtil.mWallpaperPalette = null;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Palette palette = AutoChangeColorUtil.mWallpaperPalette;
                    if (palette != null) {
                        // Kept as the string "true" or "false" because that is the form stored by
                        // setWallpaperIsLight and compared below.
                        String isLight;
                        // Only a super-light palette counts as light; every other palette, dark or
                        // mid-tone, is treated as dark.
                        if (AutoChangeColorUtil.isSuperLight(palette)) {
                            isLight = "true";
                        } else {
                            AutoChangeColorUtil.isSuperDark(palette);
                            isLight = "false";
                        }

                        String savedIsLight = SettingData.getWallpaperIsLight(view.getContext());
                        // Settings are rewritten only when the class changed or was never saved.
                        // Example: saved "false" and a super-light wallpaper give "true", so the
                        // light color goes to the page indicator and icon labels, the weather icon
                        // flag becomes TRUE and "true" is saved; the next run with the same
                        // wallpaper finds "true" and writes nothing.
                        if (savedIsLight == null || !savedIsLight.equals(isLight)) {
                            int colorRes;
                            if (isLight.equals("true")) {
                                SettingData.setWeatherIcon(LauncherApplication.getContext(), Boolean.TRUE);
                                colorRes = R.color.wallpaper_change_light;
                            } else {
                                SettingData.setWeatherIcon(LauncherApplication.getContext(), Boolean.FALSE);
                                colorRes = R.color.wallpaper_change_dark;
                            }
                            SettingData.setPageIndicatorColor(view.getContext(), view.getResources().getColor(colorRes));
                            SettingData.setDesktopIconLabelColor(view.getContext(), view.getResources().getColor(colorRes));
                            // Set to "Dark" in both branches, whether the wallpaper is light or
                            // dark.
                            SettingData.setDrawerBgColorStyle(view.getContext(), "Dark");
                            SettingData.setWallpaperIsLight(view.getContext(), isLight);
                        }
                    }
                }
                return;
            }
            case 11: {
            	
                Context context = LauncherModel.getAppState((LauncherModel) this.target).getContext();
                ArrayList<AppInfo> arrayList = new ArrayList<>();
                
                // Collect installed apps that have no item on the workspace yet
                synchronized (LauncherModel.sBgLock) {
                	
                    // The hidden list and mBgAllAppsList.data are both read while sBgLock is held.
                    ArrayList<App> mHideApps = SettingData.getHideApps(context);
                    Iterator<AppInfo> iterator = ((LauncherModel) this.target).mBgAllAppsList.data.iterator();
                   
                    while (iterator.hasNext()) {
                    	
                    	AppInfo appInfo = iterator.next();
                        ArrayList<ItemInfo> arrayList2 = null;
                        try {
                        	
                            LauncherModel.getItemInfoForComponentName(appInfo.componentName);
                            String string = appInfo.componentName.getPackageName();
                            // Every workspace item of the app's package counts, so an app whose
                            // package already has any item, even for another component, is treated
                            // as present.
                            arrayList2 = LauncherModel.getItemInfoForPackageName(string);
                            
                        } catch (Exception e) {
                            // A lookup failure is reported and only that app is skipped, so one
                            // bad entry does not stop the scan.
                            MobclickAgent.reportError(context, (Throwable)e);
                            continue;
                        }

                        if (arrayList2.isEmpty()) {
                        	
                            Iterator<App> iterator2 = mHideApps.iterator();
                            boolean bl = false;
                            
                            while (iterator2.hasNext()) {
                                // Stops at the first hidden entry that matches by App.equal; a
                                // hidden app is neither added nor recorded.
                                if (!iterator2.next().equal(appInfo)) continue;
                                bl = true;
                                break;
                            }
                            
                            if (!bl) {
                                // In iOS mode the app is recorded in the saved component-name
                                // string instead of being put in the list to add.
                                if (Utilities.IS_IOS_LAUNCHER) {
                                    String string = SettingData.getOS14RemoveAppsComponentName(context);
                                    // Appends "{package/class};" once, so the saved value becomes a
                                    // semicolon-terminated list.
                                    if (!string.contains(appInfo.componentName.toShortString() + ";")) {
                                        SettingData.setOS14RemoveAppsComponentName(context, new StringBuffer(string).append(appInfo.componentName.toShortString()).append(";").toString());
                                    }
                                } else {
                                    arrayList.add(appInfo);
                                }
                            }
                            
                            // Logged for every app without a workspace item, hidden or not, in
                            // either mode.
                            Log.e("Launcher.Model", "Missing Application on load: ".concat(String.valueOf(appInfo)));
                        }
                    }
                }
                
                if (!arrayList.isEmpty()) {
                	
                    // The callbacks reference may be absent or cleared, in which case
                    // addAndBindAddedApps gets null.
                    LauncherModel$Callbacks callbacks = LauncherModel.getCallbacksRef((LauncherModel) this.target) != null ? (LauncherModel$Callbacks)LauncherModel.getCallbacksRef((LauncherModel) this.target).get() : null;
                    
                    if (Utilities.IS_IOS_LAUNCHER) {
                        Collections.sort(arrayList, AppsCustomizePagedView.getComparator(context));
                    }
                    
                    ((LauncherModel) this.target).addAndBindAddedApps(context, arrayList, callbacks, null);
                } else {
                	
                	// With nothing to add, iOS mode still posts DragView$5 with code 7 to the main
                	// thread, but only while the callbacks object is alive.
                	if (Utilities.IS_IOS_LAUNCHER) {
                        LauncherModel$Callbacks callbacks = null;
                        
                        if (LauncherModel.getCallbacksRef((LauncherModel) this.target) != null) {
                            callbacks = (LauncherModel$Callbacks)LauncherModel.getCallbacksRef((LauncherModel) this.target).get();
                        }
                        
                        if (callbacks != null) {
                            LauncherModel.runOnMainThread((LauncherModel) this.target, new DragView$5(callbacks, 7));
                        }
                    }	
                }
                
                return;
            }
            case 12: {
                // The target serves as the Context for the setting write and as the owner of the
                // decor view; two seconds later DragView$5 with code 8 runs there, holding this
                // runnable.
                SettingData.setFolderPreviewBackground((Context)((LauncherSetting)this.target), "1");
                ((LauncherSetting)this.target).getWindow().getDecorView().postDelayed((Runnable)new DragView$5(this, 8), 2000L);
                return;
            }
        }
        // Reached only by actions outside 0 to 12, since each of those returns earlier; the target
        // must then be an IconCache$1 whose outer field holds the app library layout.
        OSAppLibraryLayout.refreshAppLibrary((OSAppLibraryLayout)((IconCache$1)this.target).outer);
    }
}
