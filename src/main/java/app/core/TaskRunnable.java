/*
 * A Runnable whose work is picked by type, with two untyped payload fields that each case casts to
 * what it needs. Tasks include broadcasting a chosen effect file path, answering a SKU query with
 * a fixed result, padding a sidebar, loading a theme, setting a particle background, starting an
 * activity, removing a preference and refreshing notification items. The two constructors put
 * their arguments into first and second in opposite orders.
 */
package app.core;

import app.click.MultiCallbackHolder;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d0_2;
import com.android.billingclient.api.f0_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.o0_2;
import com.android.billingclient.api.v_2;
import com.liveeffectlib.edit.EditActivity;
import com.tcg.libgdxwallpaper.MainActivity;
import com.jallevia.launcher.DragLayer;
import com.jallevia.launcher.Launcher;
import com.jallevia.notificationtoolbar.NotificationCenterView;
import com.jallevia.slidingmenu.lib.SidebarLayoutCustom;

import loader.ThemeLoader;

import particles.ParticleStage;

import hotword.HotWordCallback;

import java.io.File;
import java.util.ArrayList;

public final class TaskRunnable implements Runnable {
    /**
     * Selects the case in run. Any value without its own case refreshes the notification list.
     */
    public final int type;
    public final Object first;
    public final Object second;

    public TaskRunnable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * Order is swapped: the first argument goes to second, the third to first. flag only tells
     * this constructor apart.
     */
    public TaskRunnable(Object second, int type, Object first, boolean flag) {
        this.type = type;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // The broadcast names the file by absolute path and goes only to the editor's own
                // package.
                EditActivity editActivity = (EditActivity) this.first;
                File file = (File) this.second;
                Intent intent = new Intent("change_blooba");
                intent.setPackage(editActivity.getPackageName());
                intent.putExtra("blooba_path", file.getAbsolutePath());
                editActivity.sendBroadcast(intent);
                return;
            case 1:
                a_2 client = (a_2) this.second;
                client.getClass();
                i_2 result = f0_2.m;
                // The fixed result object is passed to the client and then to the listener in
                // first, together with a null detail list.
                client.k(d0_2.a(24, 8, result));
                ((v_2) this.first).onSkuDetailsResponse(result, null);
                return;
            case 2:
                Context context = (Context) this.second;
                // Only a Launcher context is handled. The sidebar's bottom padding becomes the
                // drag layer's bottom inset, so its content sits above that inset, and nothing
                // changes when the insets are unavailable.
                if (context instanceof Launcher) {
                    DragLayer dragLayer = ((Launcher) context).getDragLayer();
                    if (dragLayer != null && dragLayer.getInsets() != null) {
                        ((SidebarLayoutCustom) this.first).contentLayout.setPadding(0, 0, 0, dragLayer.getInsets().bottom);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // Any exception from loading is swallowed, so the task ends quietly.
                try {
                    ((ThemeLoader) this.second).load((Context) this.first);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 4:
                MultiCallbackHolder multiCallbackHolder = (MultiCallbackHolder) this.first;
                // The stage switches to the new file, then the media scanner is asked to index it.
                ParticleStage stage = ((MainActivity) multiCallbackHolder.target).renderer.stage;
                String path = (String) this.second;
                stage.setSource(path, true);
                Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + path));
                Context context2 = (MainActivity) multiCallbackHolder.target;
                context2.sendBroadcast(scanIntent);
                // commit stores the path synchronously under firework_bg_url.
                PreferenceManager.getDefaultSharedPreferences(context2).edit().putString("firework_bg_url", path).commit();
                return;
            case 5:
                Context context3 = (Context) this.second;
                Intent intent2 = (Intent) this.first;
                // A failed launch, such as an activity that cannot be found, is logged instead of
                // crashing the task.
                try {
                    context3.startActivity(intent2);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case 6:
                ((SharedPreferences.Editor) this.second).remove((String) this.first).commit();
                return;
            case 7:
                ((Runnable) this.second).run();
                HotWordCallback hotWordCallback = (HotWordCallback) this.first;
                if (hotWordCallback != null) {
                    hotWordCallback.back("");
                    return;
                }
                return;
            default:
                // The list is replaced wholesale with second, which must be an ArrayList, and the
                // adapter is then told to redraw.
                o0_2 holder = (o0_2) this.first;
                ((NotificationCenterView) holder.c).items.clear();
                ((NotificationCenterView) holder.c).items.addAll((ArrayList) this.second);
                ((NotificationCenterView) holder.c).adapter.notifyDataSetChanged();
                return;
        }
    }
}
