package app.theme.ui

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.WallpaperSetActivity

suspend fun wallpaperSetJob(bgDrawable: Drawable?, activity: WallpaperDetailPagerActivity, position: Int) {
    // Throws if bgDrawable is null or not a BitmapDrawable; position must be a valid index into
    // wallpaperList. A copy: Glide recycles or reuses its own once the pager lets it go.
    WallpaperSetActivity.setWallpaper((bgDrawable as BitmapDrawable).bitmap.copy(Bitmap.Config.ARGB_8888, false), activity.wallpaperList[position].name)
}
