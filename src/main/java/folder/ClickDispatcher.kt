/*
 * Routes clicks for two unrelated screens, chosen by type: 0 treats owner as a FolderSuperLayout
 * and forwards the click to the Launcher hosting it, and any other value treats owner as a
 * PreviewRef in the wallpaper preview pager. For a preview, an already downloaded wallpaper opens
 * WallpaperSetActivity; otherwise the click starts a download and a full-size Glide load into the
 * same preview. What owner and viewHolder hold depends wholly on type, so a wrong pairing fails at
 * the casts.
 */
package folder

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.WallpaperSetActivity
import com.welrovan.theme.store.view.SafeImageView
import com.welrovan.theme.store.view.WallpaperPreviewItemView
import com.liveeffectlib.views.DownloadProgressButton
import com.jallevia.launcher.Launcher
import com.jallevia.launcher.folder.FolderSuperLayout
import com.jallevia.launcher.folder.FolderSuperLayout.SuperFolderRvAdapter

import app.theme.ui.DownloadProgressCallback
import app.theme.ui.ImageLoadCallback
import app.theme.ui.PreviewViewHolder
import app.theme.ui.PreviewBinding
import app.theme.ui.PreviewRef

import download.DownloadManager

import model.WallpaperItem2

/**
 * position is an adapter position; viewHolder is a SuperFolderRvAdapter for type 0 and a
 * PreviewBinding for any other type.
 */
class ClickDispatcher(private val owner: Any, private val position: Int, private val viewHolder: Any?, private val type: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                with(owner as FolderSuperLayout) {
                    // Outside a Launcher context the click is dropped.
                    if (context is Launcher) {
                        // When swipe-open is off, the last adapter position (itemCount - 1, e.g. 4
                        // of 5 items) acts as a click on the folder's parent view; every other
                        // position passes the clicked view on.
                        if (!swiperOpen && position == (viewHolder as SuperFolderRvAdapter).itemCount - 1) {
                            (context as Launcher).onClick(parent as View)
                        } else {
                            (context as Launcher).onClick(view)
                        }
                    }
                }
            }

            else -> {
                with(owner as PreviewRef) {
                    val currentListener = listener
                    // With no listener attached, nothing happens.
                    if (currentListener != null) {
                        val progressButton: DownloadProgressButton = (viewHolder as PreviewBinding).binding.progress
                        val activity = currentListener as WallpaperDetailPagerActivity
                        val item = activity.wallpaperItems()[position] as WallpaperItem2
                        val link = item.url
                        val holder = activity.pagerBinding().previewList
                            .findViewHolderForAdapterPosition(position) as PreviewViewHolder
                        val previewView: WallpaperPreviewItemView? = holder.previewView
                        if (previewView != null) {
                            if (previewView.isDownloaded) {
                                WallpaperSetActivity.start(activity,
                                    activity.wallpaperItems()[position] as WallpaperItem2)
                            } else {
                                // Button state 1 and the visible loading view are set before the
                                // download and the image load begin.
                                progressButton.setState(1)
                                previewView.binding().loadingView.visibility = View.VISIBLE
                                DownloadManager.start(link,
                                    DownloadProgressCallback(activity, progressButton, previewView)
                                )
                                // Glide loads the full-size image alongside the download, and a
                                // copy of the current picture stays as the placeholder so the
                                // preview keeps showing something until the load finishes (Glide
                                // recycles or reuses its own once this load starts).
                                val shown = previewView.binding().imageView.drawable
                                // SIZE_ORIGINAL on both axes asks Glide for the image at its own
                                // size rather than the view's; ImageLoadCallback receives the
                                // holder, button, activity and position for the result.
                                val request = Glide.with(activity)
                                    .load(link).override(Target.SIZE_ORIGINAL,
                                        Target.SIZE_ORIGINAL
                                    ).listener(ImageLoadCallback(holder
                                        , progressButton, activity, position
                                    )).placeholder(
                                        (shown as? BitmapDrawable)?.let { BitmapDrawable(activity.resources, it.bitmap.copy(Bitmap.Config.ARGB_8888, false)) } ?: shown
                                    )
                                val imageView: SafeImageView = previewView.binding().imageView
                                request.into(imageView)
                            }
                        }
                    }

                }
            }
        }
    }

}
