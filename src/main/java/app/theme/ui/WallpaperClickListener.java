/*
 * Opens the wallpaper detail screen for one grid item unless a prime rating dialog is shown
 * instead, logging two click events before opening it.
 */
package app.theme.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welrovan.theme.store.MobclickThemeReceiver;
import com.welrovan.theme.store.WallpaperSetActivity;
import com.jallevia.launcher.LauncherApplication;

import model.WallpaperItem2;

public final class WallpaperClickListener implements View.OnClickListener {
    public final WallpaperGridAdapter adapter;
    public final WallpaperItem2 item;

    public WallpaperClickListener(WallpaperGridAdapter adapter, WallpaperItem2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Context applicationContext = this.adapter.context.getApplicationContext();
        // The dialog check runs only when the application context is a PrimeRateProvider and the
        // adapter's context is an Activity; a true result stops the click here.
        if ((applicationContext instanceof PrimeRateProvider) && (this.adapter.context instanceof Activity) && ((LauncherApplication) ((PrimeRateProvider) applicationContext)).showPrimeRateDialog((Activity) this.adapter.context)) {
            return;
        }
        MobclickThemeReceiver.logEvent(this.adapter.context, "theme_wallpaper_click_detail");
        MobclickThemeReceiver.logEvent(this.adapter.context, "theme_store_click_wallpaper_item");
        Intent intent = new Intent(this.adapter.context, WallpaperSetActivity.class);
        intent.putExtra("wallpaper_data", this.item);
        // Request code 1 returns the detail screen's result to the adapter's activity, which must
        // be an Activity for this cast.
        intent.putExtra("isPrimeWallpaper", this.adapter.isPrime);
        ((Activity) this.adapter.context).startActivityForResult(intent, 1);
    }
}
