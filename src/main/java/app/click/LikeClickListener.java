/*
 * Handles a like tap on either a wallpaper feed item (kind 0) or a theme grid item (any other
 * kind), toggling the like state, moving the shown count by one, swapping the heart icon and
 * persisting the change. The wallpaper branch decides from the item's in-memory liked flag.
 */
package app.click;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.analytics.Analytics;
import databinding.WallpaperFeedItemBinding;
import com.welrovan.theme.databinding.ThemeLatestViewItemBinding;
import app.favorite.WallpaperFavorites;
import model.ThemeInfo;
import model.WallpaperItem2;
import app.theme.ui.ThemeLatestAdapter;

import com.welrovan.theme.ThemeUtils;
import com.welrovan.theme.store.view.WallpaperFeedView;
import com.model.x.launcher.R;

public final class LikeClickListener implements View.OnClickListener {
    public final Object data;
    public final Object holder;
    public final int kind;
    public final Object view;

    public LikeClickListener(Object data, int kind, Object holder, Object view) {
        this.kind = kind;
        this.data = data;
        this.holder = holder;
        this.view = view;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // For kind 0 the three fields hold a WallpaperItem2, its item binding and the
                // WallpaperFeedView; for other kinds they hold the adapter, the ThemeInfo and the
                // item binding.
                WallpaperItem2 wallpaperItem2 = (WallpaperItem2) this.data;
                WallpaperFeedItemBinding wallpaperFeedItemBinding = (WallpaperFeedItemBinding) this.holder;
                WallpaperFeedView wallpaperFeedView = (WallpaperFeedView) this.view;
                // Branches on the old state and flips liked only after both paths ran, so the flag
                // ends opposite to what was read: a liked item with 10 likes shows 9 and becomes
                // unliked.
                if (wallpaperItem2.liked) {
                    wallpaperFeedItemBinding.likeIcon.setImageResource(R.drawable.ic_love);
                    // Favorites are kept by the whole item and the liked flag separately by id, so
                    // each path writes both.
                    WallpaperFavorites.remove(wallpaperFeedView.getContext(), wallpaperItem2);
                    WallpaperFavorites.setLiked(wallpaperFeedView.getContext(), wallpaperItem2.id, false);
                    wallpaperItem2.likeCount--;
                } else {
                    wallpaperFeedItemBinding.likeIcon.setImageResource(R.drawable.ic_love_selected);
                    WallpaperFavorites.add(wallpaperFeedView.getContext(), wallpaperItem2);
                    WallpaperFavorites.setLiked(wallpaperFeedView.getContext(), wallpaperItem2.id, true);
                    wallpaperItem2.likeCount++;
                }
                wallpaperItem2.liked = !wallpaperItem2.liked;
                wallpaperFeedItemBinding.likeCountText.setText(String.valueOf(wallpaperItem2.likeCount));
                return;
            default:
                ThemeLatestAdapter themeLatestAdapter = (ThemeLatestAdapter) this.data;
                // It counts on from the count shown, the stored one, not the server's count of a list opened again.
                ((ThemeInfo) this.holder).likeCount = ThemeUtils.getLikeCount(themeLatestAdapter.context, ((ThemeInfo) this.holder).likeCount, ((ThemeInfo) this.holder).name);
                // The theme branch decides from the like state stored by the theme's name, as the grid reads it.
                if (!ThemeUtils.isLiked(themeLatestAdapter.context, ((ThemeInfo) this.holder).name)) {
                    // Only the liking path logs "theme_click_favorite"; both paths save the new
                    // count under the theme's name so the next tap reloads it.
                    ThemeInfo themeInfo = (ThemeInfo) this.holder;
                    themeInfo.likeCount++;
                    ((ThemeLatestViewItemBinding) this.view).likeCountText.setText(String.valueOf(themeInfo.likeCount));
                    ThemeUtils.addLiked(themeLatestAdapter.context, (ThemeInfo) this.holder);
                    Context context = themeLatestAdapter.context;
                    ThemeUtils.saveLikeCount(context, ((ThemeInfo) this.holder).likeCount, ((ThemeInfo) this.holder).name);
                    ((ThemeLatestViewItemBinding) this.view).likeIcon.setImageResource(R.drawable.ic_love_selected);
                    ((ThemeInfo) this.holder).liked = true;
                    Analytics.logEvent(context, "theme_click_favorite");
                    ThemeUtils.setLiked(themeLatestAdapter.context, ((ThemeInfo) this.holder).name, true);
                } else {
                    // Unliking reverses each step, e.g. a stored count of 8 becomes 7 and the
                    // empty icon is shown; the animation below plays either way.
                    ThemeUtils.removeLiked(themeLatestAdapter.context, (ThemeInfo) this.holder);
                    ((ThemeInfo) this.holder).likeCount--;
                    ThemeUtils.saveLikeCount(themeLatestAdapter.context, ((ThemeInfo) this.holder).likeCount, ((ThemeInfo) this.holder).name);
                    ((ThemeLatestViewItemBinding) this.view).likeCountText.setText(String.valueOf(((ThemeInfo) this.holder).likeCount));
                    ((ThemeInfo) this.holder).liked = false;
                    ((ThemeLatestViewItemBinding) this.view).likeIcon.setImageResource(R.drawable.ic_love);
                    ThemeUtils.setLiked(themeLatestAdapter.context, ((ThemeInfo) this.holder).name, false);
                }
                ((ThemeLatestViewItemBinding) this.view).likeIcon.startAnimation(AnimationUtils.loadAnimation(themeLatestAdapter.context, R.anim.like_icon_anim));
                return;
        }
    }
}
