/*
 * Toggles a live wallpaper's like from the feed: the new state is the opposite of the flag stored
 * by item id, and the stored flag, the shown count, PreviewActivity, the adapter row, the icon and
 * WallpaperLikeStore are each updated from it.
 */
package app.click;

import android.view.View;

import com.welrovan.theme.databinding.ThemeLatestViewItemBinding;
import app.util.CollectionUtils;
import app.wallpaper.WallpaperLikeStore;

import com.welrovan.theme.store.view.LiveWallpaperFeedView;
import com.liveeffectlib.preview.PreviewActivity;
import com.liveeffectlib.wallpaper.WallpaperItem;
import com.model.x.launcher.R;

public final class WallpaperLikeClickListener implements View.OnClickListener {
    public final LatestWallpaperAdapter adapter;
    public final ThemeLatestViewItemBinding holder;
    public final WallpaperItem item;
    public final int position;
    public final LiveWallpaperFeedView view;

    public WallpaperLikeClickListener(LiveWallpaperFeedView liveWallpaperFeedView, WallpaperItem wallpaperItem, ThemeLatestViewItemBinding themeLatestItemBinding, LatestWallpaperAdapter latestWallpaperAdapter, int i) {
        this.view = liveWallpaperFeedView;
        this.item = wallpaperItem;
        this.holder = themeLatestItemBinding;
        this.adapter = latestWallpaperAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LiveWallpaperFeedView liveWallpaperFeedView = this.view;
        boolean liked = !CollectionUtils.isLiked(liveWallpaperFeedView.getContext(), this.item.id);
        CollectionUtils.setLiked(liveWallpaperFeedView.getContext(), this.item.id, liked);
        // The shown count is derived, not kept: item.likeCount plus one when liked, so a count of
        // 4 shows 5 after liking and 4 after unliking; item.likeCount itself is not changed here.
        int i = this.item.likeCount;
        if (liked) {
            i++;
        }
        this.holder.likeCountText.setText("" + i);
        CollectionUtils.saveLikeCount(this.view.getContext(), this.item.likeCount, this.item.id);
        PreviewActivity.updateLiked(this.view.getContext(), this.item, liked);
        this.adapter.notifyItemChanged(this.position);
        // On like, the item's likeRecord is filled from WallpaperLikeStore before the item is
        // added, so the added item carries it.
        if (liked) {
            this.holder.likeIcon.setImageResource(R.drawable.ic_love_selected);
            this.item.likeRecord = WallpaperLikeStore.findLikeRecord(this.view.getContext(), this.item.id);
            WallpaperLikeStore.addLiked(this.view.getContext(), this.item);
            return;
        }
        this.holder.likeIcon.setImageResource(R.drawable.ic_love);
        WallpaperLikeStore.removeLiked(this.view.getContext(), this.item);
    }
}
