/*
 * Recomputes the launcher's color settings from the current wallpaper palette. back reads the
 * palette, classifies the wallpaper as light only when it is super light, and writes that result
 * with matching colors into SettingData. The writes cover the page indicator, labels, search bar,
 * dock, folders and status bar. A light wallpaper gets dark elements, and any other wallpaper gets
 * light ones. onComplete opens search once a ripple animation finishes.
 */
package com.jallevia.launcher

import android.graphics.Color
import callback.BackCallback
import com.welrovan.theme.store.RippleView
import com.model.x.launcher.R
import com.jallevia.launcher.setting.data.SettingData
import com.jallevia.launcher.util.AutoChangeColorUtil
import ripple.OnRippleCompleteListener

class WallpaperPaletteCallback(private val launcher: Launcher) : BackCallback, OnRippleCompleteListener {
    /**
     * Does nothing when the palette is null; source is not read.
     */
    override fun back(source: String) {
        val mWallpaperPalette = AutoChangeColorUtil.mWallpaperPalette
        android.support.v4.media.a_2.keepReachable(mWallpaperPalette)
        if (mWallpaperPalette != null) {
            // Only a super-light palette yields "true"; every other palette, including a mid-tone
            // one, is treated as "false", that is, not light.
            val wallpaperIsLight = if (AutoChangeColorUtil.isSuperLight(mWallpaperPalette)) {
                "true"
            } else {
                AutoChangeColorUtil.isSuperDark(mWallpaperPalette)
                "false"
            }
            SettingData.getWallpaperIsLight(LauncherApplication.getContext())
            val isLight = wallpaperIsLight == "true"
            // Light wallpaper: the light-state colors and the weather icon flag are stored so that
            // foreground elements read as dark.
            if (isLight) {
                SettingData.setWeatherIcon(LauncherApplication.getContext(), true)
                SettingData.setPageIndicatorColor(
                    LauncherApplication.getContext(),
                    launcher.resources.getColor(R.color.wallpaper_change_light)
                )
                // The label color is swapped only while it equals the opposite preset, so a label
                // color the user picked stays untouched.
                if (SettingData.getDesktopIconLabelColor(LauncherApplication.getContext()) == launcher.resources.getColor(R.color.wallpaper_change_dark)) {
                    SettingData.setDesktopIconLabelColor(
                        LauncherApplication.getContext(),
                        launcher.resources.getColor(R.color.wallpaper_change_light)
                    )
                }
                // Only a white search bar, or one with the other preset value, turns black; any
                // other custom color is kept.
                if (SettingData.getSearchBarColor(LauncherApplication.getContext()) == android.graphics.Color.WHITE || SettingData.getSearchBarColor(LauncherApplication.getContext()) == 0x66ffffff) {
                    SettingData.setSearchBarColor(
                        LauncherApplication.getContext(),
                        Color.BLACK
                    )
                }
                // Stores the classification string itself, "true" or "false", not a boolean.
                SettingData.setWallpaperIsLight(LauncherApplication.getContext(), wallpaperIsLight)
                // Dock and folder colors change only for the IS_IOS_LAUNCHER or IS_S20_LAUNCHER
                // variants; in the iOS light case the folder preview background is left as it is.
                if (Utilities.IS_IOS_LAUNCHER) {
                    if (SettingData.getDockBgColor(LauncherApplication.getContext()) == Color.WHITE) {
                        SettingData.setDockBgColor(
                            LauncherApplication.getContext(), Color.BLACK
                        )
                    }
                    SettingData.setFolderAutoColor(
                        LauncherApplication.getContext(),
                        "#000000"
                    )
                    // As with labels, only the opposite preset is replaced, here white becoming
                    // black.
                    if (SettingData.getFolderIconLabelColor(LauncherApplication.getContext()) == Color.WHITE) {
                        SettingData.setFolderIconLabelColor(
                            LauncherApplication.getContext(), Color.BLACK
                        )
                    }
                } else if (Utilities.IS_S20_LAUNCHER) {
                    SettingData.setFolderPreviewBackgroundColor(
                        LauncherApplication.getContext(),
                        Color.parseColor("#000000")
                    )
                    SettingData.setFolderAutoColor(
                        LauncherApplication.getContext(),
                        "#000000"
                    )
                    if (SettingData.getFolderIconLabelColor(LauncherApplication.getContext()) == Color.WHITE) {
                        SettingData.setFolderIconLabelColor(
                            LauncherApplication.getContext(), Color.BLACK
                        )
                    }
                }
                // The status color helper may be absent, hence the null check before switching the
                // status bar to its light mode.
                if (Launcher.getStatusColorHelper(launcher) != null) {
                    Launcher.getStatusColorHelper(launcher).updateStatusColorMode(true)
                }
                SettingData.setDesktopStatusDarkIcon(LauncherApplication.getContext(), true)
                // Dimmed icon text uses the non-light variant (false) on a light wallpaper and the
                // light variant (true) on other wallpapers.
                BubbleTextView.updateDimmedColor(LauncherApplication.getContext(), false)
            } else {
                // Any other wallpaper: the mirror image of the light branch, with light colors on
                // a dark background.
                SettingData.setWeatherIcon(LauncherApplication.getContext(), false)
                SettingData.setPageIndicatorColor(
                    LauncherApplication.getContext(),
                    launcher.resources.getColor(R.color.wallpaper_change_dark)
                )
                if (SettingData.getDesktopIconLabelColor(LauncherApplication.getContext()) == launcher.resources.getColor(R.color.wallpaper_change_light)) {
                    SettingData.setDesktopIconLabelColor(
                        LauncherApplication.getContext(),
                        launcher.resources.getColor(R.color.wallpaper_change_dark)
                    )
                }
                // Only a black search bar is replaced, with the dark-wallpaper search bar color
                // resource.
                if (SettingData.getSearchBarColor(LauncherApplication.getContext()) == Color.BLACK) {
                    SettingData.setSearchBarColor(
                        LauncherApplication.getContext(),
                        launcher.resources.getColor(R.color.wallpaper_change_searchbar_dark)
                    )
                }
                SettingData.setWallpaperIsLight(LauncherApplication.getContext(), wallpaperIsLight)
                if (Utilities.IS_IOS_LAUNCHER) {
                    // The dock turns white only when it was black, which keeps custom dock colors.
                    if (SettingData.getDockBgColor(LauncherApplication.getContext()) == Color.BLACK) {
                        SettingData.setDockBgColor(
                            LauncherApplication.getContext(), Color.WHITE
                        )
                    }
                    SettingData.setFolderPreviewBackgroundColor(
                        LauncherApplication.getContext(),
                        Color.parseColor("#ffffff")
                    )
                    SettingData.setFolderAutoColor(
                        LauncherApplication.getContext(),
                        "#FFFFFF"
                    )
                    // Folder labels turn white only when they were black.
                    if (SettingData.getFolderIconLabelColor(LauncherApplication.getContext()) == Color.BLACK) {
                        SettingData.setFolderIconLabelColor(
                            LauncherApplication.getContext(), Color.WHITE
                        )
                    }
                    if (Launcher.getStatusColorHelper(launcher) != null) {
                        Launcher.getStatusColorHelper(launcher).updateStatusColorMode(false)
                    }
                } else if (Utilities.IS_S20_LAUNCHER) {
                    SettingData.setFolderPreviewBackgroundColor(
                        LauncherApplication.getContext(),
                        Color.parseColor("#ffffff")
                    )
                    SettingData.setFolderAutoColor(
                        LauncherApplication.getContext(),
                        "#FFFFFF"
                    )
                    if (SettingData.getFolderIconLabelColor(LauncherApplication.getContext()) == Color.BLACK) {
                        SettingData.setFolderIconLabelColor(
                            LauncherApplication.getContext(), Color.WHITE
                        )
                    }
                }
                SettingData.setDesktopStatusDarkIcon(LauncherApplication.getContext(), false)
                // The safe call leaves the status bar unchanged when there is no helper.
                Launcher.getStatusColorHelper(launcher)?.updateStatusColorMode(false)
                BubbleTextView.updateDimmedColor(LauncherApplication.getContext(), true)
            }
        }
    }

    /**
     * Called when a ripple animation on the RippleView finishes, so search opens after the effect
     * instead of cutting it short.
     */
    override fun onComplete(view: RippleView?) {
        launcher.onSearchRequested()
    }
}
