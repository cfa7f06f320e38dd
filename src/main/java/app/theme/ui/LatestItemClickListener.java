package app.theme.ui;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.welrovan.theme.store.ThemeSearchMainActivity;
import com.welrovan.theme.ThemeUtils;
import com.model.x.launcher.R;

import common.Analytics;
import com.welrovan.theme.databinding.ThemeLatestViewItemBinding;
import model.ThemeInfo;

public final class LatestItemClickListener implements View.OnClickListener {
    public final LatestThemeAdapter adapter;
    public final ThemeLatestViewItemBinding binding;
    public final ThemeInfo theme;

    public LatestItemClickListener(LatestThemeAdapter latestThemeAdapter, ThemeInfo themeInfo, ThemeLatestViewItemBinding themeLatestItemBinding) {
        this.adapter = latestThemeAdapter;
        this.theme = themeInfo;
        this.binding = themeLatestItemBinding;
    }

    @Override
    public final void onClick(View view) {
        LatestThemeAdapter latestThemeAdapter = this.adapter;
        boolean liked = false;
        ThemeInfo themeInfo;
        ThemeLatestViewItemBinding themeLatestItemBinding;
        int count;
        ThemeSearchMainActivity context = latestThemeAdapter.activity;
        // It counts on from the count shown, the stored one, not the server's count of a list opened again.
        this.theme.likeCount = ThemeUtils.getLikeCount(context, this.theme.likeCount, this.theme.name);
        // The toggle follows the liked state stored for this theme's name (the key the grid reads
        // it by), not the theme's own liked field.
        if (!ThemeUtils.isLiked(context, this.theme.name)) {
            themeInfo = this.theme;
            // Liking raises the shown count by one (5 becomes 6) and saves the new count along
            // with the liked entry.
            count = themeInfo.likeCount + 1;
            themeInfo.likeCount = count;
            themeLatestItemBinding = this.binding;
            themeLatestItemBinding.likeCountText.setText(String.valueOf(count));
            ThemeUtils.addLiked(context, this.theme);
            ThemeUtils.saveLikeCount(context, this.theme.likeCount, this.theme.name);
            themeLatestItemBinding.likeIcon.setImageResource(R.drawable.ic_love_selected);
            themeInfo.liked = true;
            liked = true;
        } else {
            ThemeUtils.removeLiked(context, this.theme);
            themeInfo = this.theme;
            // Unliking lowers the shown count by one, saves it and removes the liked entry.
            count = themeInfo.likeCount - 1;
            themeInfo.likeCount = count;
            ThemeUtils.saveLikeCount(context, count, this.theme.name);
            themeLatestItemBinding = this.binding;
            themeLatestItemBinding.likeCountText.setText(String.valueOf(count));
            themeInfo.liked = false;
            themeLatestItemBinding.likeIcon.setImageResource(R.drawable.ic_love);
        }
        // Only new likes are logged; unlikes send no event.
        if (liked) {
            Analytics.logEvent(context, "theme_click_favorite");
        }
        // The stored flag is written on both paths, after the add or remove above.
        ThemeUtils.setLiked(context, this.theme.name, liked);
        themeLatestItemBinding.likeIcon.startAnimation(AnimationUtils.loadAnimation(context, R.anim.like_icon_anim));
    }
}
