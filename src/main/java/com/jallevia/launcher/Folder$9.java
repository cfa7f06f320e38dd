/*
 * Bundles several deferred tasks behind one Runnable: the stored action code picks a case in
 * run(), and the stored object is cast to the type that case needs. Codes 1 to 9 do their own
 * work. Code 0 falls out of the switch to the last statement, which clears the layer of a Folder's
 * content, and any other code goes to default, which checks a payment activity. Some tasks end the
 * process, open wallpaper pickers or send a broadcast.
 */
package com.jallevia.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.welrovan.theme.store.util.WallpaperUtils;
import com.model.x.launcher.R;
import com.umeng.analytics.MobclickAgent;
import com.jallevia.launcher.setting.data.SettingData;

import analytics.Analytics;

final class Folder$9
implements Runnable {
	
    /**
     * Fixed at construction; selects which case of run() executes.
     */
    public final int action;
    
    final Object target;
 
    public Folder$9(Object object, int n) {
        this.action = n;
        this.target = object;
    }

    @Override
    public final void run() {

        switch (this.action) {
            // Java matches the numbered labels first, so only codes other than 0 to 9 land here;
            // the event is logged only while the activity still waits for the pay UI, and nothing
            // else happens either way.
            default: {
                PrimeSubsectionActivity primeSubsectionActivity = (PrimeSubsectionActivity)this.target;
                if (PrimeSubsectionActivity.isWaitingForPayUi(primeSubsectionActivity)) {
                    Analytics.logEvent(primeSubsectionActivity, "click_pay_not_show_gpui_10s_timeout");
                    return;
                }
                return;
            }
            case 9: {
                ((PagedViewIcon)this.target).refreshDrawableState();
                return;
            }
            case 8: {
                // Locks this runnable's own monitor and wakes every thread blocked in wait() on
                // this same instance.
                synchronized (this) {
                    notifyAll();
                    return;
                }
            }
            case 7: {
                Launcher launcher = ((Launcher$38)this.target).launcher;
                int desktopStyleWallpaper = SettingData.getDesktopStyleWallpaper(launcher);
                // Style 0 opens the built-in WallpaperPickerActivity for a result with request
                // code 10; style 1 opens the system chooser for SET_WALLPAPER; any other value
                // does nothing.
                if (desktopStyleWallpaper == 0) {
                    Intent intent = new Intent("android.intent.action.SET_WALLPAPER");
                    intent.setComponent(new ComponentName(launcher.getPackageName(), WallpaperPickerActivity.class.getName()));
                    launcher.startActivityForResult(intent, 10);
                } else if (desktopStyleWallpaper == 1) {
                    launcher.startActivity(Intent.createChooser(new Intent("android.intent.action.SET_WALLPAPER"), launcher.getString(R.string.select_wallpaper)));
                }
                return;
            }
            case 6: {
                Launcher$4 launcherTask = (Launcher$4)this.target;
                try {
                    // The broadcast is sent only after buildWallpaperBlur returns without
                    // throwing, and setPackage limits it to this app's own package.
                    WallpaperUtils.buildWallpaperBlur(LauncherApplication.getContext());
                    Intent intent = new Intent("action_change_control_center_background");
                    intent.setPackage(launcherTask.launcher.getPackageName());
                    launcherTask.launcher.sendBroadcast(intent);
                    return;
                }
                catch (Exception e) {
                    // A failure is reported with its full stack trace, and no broadcast is sent.
                    MobclickAgent.reportError(LauncherApplication.getContext(), "ljh_" + Log.getStackTraceString(e));
                    return;
                }
            }
            case 5: {
                ((LauncherLoadingRippleBackground)this.target).init();
                ((LauncherLoadingRippleBackground)this.target).showWaveAnimation();
                return;
            }
            case 4: {
            	
                try {
                    // Waits one second before ending the process; an interrupt only cuts the wait
                    // short, and the kill still happens.
                    Thread.sleep((long)1000L);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
                
                // The analytics library is told first, while the process is still alive.
                MobclickAgent.onKillProcess(((Launcher$18)this.target).launcher);
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            case 3: {
                // Same shutdown as code 4 but without the delay; the context comes from the item
                // being edited.
                MobclickAgent.onKillProcess(EditItemInfo.getOwnerContext((EditItemInfo)this.target));
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            case 2: {
                ((DragView)this.target).mAnim.start();
                return;
            }
            case 1: {
                // The folder is closed first, then spring-loaded drag mode is left with a delay,
                // both on the launcher reached through the paged view.
                AppsCustomizePagedView.getLauncher((AppsCustomizePagedView)this.target).closeFolder();
                AppsCustomizePagedView.getLauncher((AppsCustomizePagedView)this.target).exitSpringLoadedDragModeDelayed(true, true);
                return;
            }
            // Has no body and leaves the switch, so code 0 runs the statement after it, which
            // drops the layer of the Folder's content view.
            case 0: 
        }
        ((Folder)this.target).mContent.setLayerType(View.LAYER_TYPE_NONE, null);
    }
}
