package app.theme.ui

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.WallpaperSetActivity

suspend fun wallpaperSetJob(bgDrawable: Drawable?, activity: WallpaperDetailPagerActivity, position: Int) {
    // Throws if bgDrawable is null or not a BitmapDrawable; position must be a valid index into
    // wallpaperList.
    WallpaperSetActivity.setWallpaper((bgDrawable as BitmapDrawable).bitmap, activity.wallpaperList[position].name)
}
