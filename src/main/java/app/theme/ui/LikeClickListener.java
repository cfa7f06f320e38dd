/*
 * Toggles the like state of one theme in the latest-themes list, keeping the stored count, the
 * stored flag, the ThemeInfo and the row views in step. Its fresh reads are written into the
 * adapter's shared likeCount and liked fields.
 */
package app.theme.ui;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.theme.ThemeUtils;
import com.model.x.launcher.R;

import model.ThemeInfo;

/**
 * Built per row by ThemeLatestAdapter2.getView with that row's count text and heart icon.
 */
public final class LikeClickListener implements View.OnClickListener {
    public final ThemeLatestAdapter2 adapter;
    public final ThemeInfo theme;
    public final TextView likeNumView;
    public final ImageView likeIconView;

    public LikeClickListener(ThemeLatestAdapter2 themeLatestAdapter2, ThemeInfo themeInfo, TextView textView, ImageView imageView) {
        this.adapter = themeLatestAdapter2;
        this.theme = themeInfo;
        this.likeNumView = textView;
        this.likeIconView = imageView;
    }

    @Override
    public final void onClick(View view) {
        // Rereads the stored count and flag instead of trusting the theme object, so repeated taps
        // toggle from what is saved.
        this.adapter.likeCount = ThemeUtils.getLikeCount(this.adapter.context, this.theme.likeCount, this.theme.name);
        this.adapter.liked = ThemeUtils.isLiked(this.adapter.context, this.theme.name);
        // Example: stored count 10 and liked shows 9, saves 9 and the plain heart; not liked shows
        // 11 and the selected heart.
        if (this.adapter.liked) {
            ThemeUtils.removeLike(this.adapter.context, this.theme);
            this.likeNumView.setText("" + (this.adapter.likeCount - 1));
            ThemeUtils.setLikeCount(this.adapter.context, this.adapter.likeCount - 1, this.theme.name);
            this.theme.likeCount = this.adapter.likeCount - 1;
            this.likeIconView.setImageResource(R.drawable.ic_love);
            ThemeUtils.setLiked(this.adapter.context, this.theme.name, false);
            this.theme.liked = false;
        } else {
            ThemeUtils.addLike(this.adapter.context, this.theme);
            this.likeNumView.setText("" + (this.adapter.likeCount + 1));
            ThemeUtils.setLikeCount(this.adapter.context, this.adapter.likeCount + 1, this.theme.name);
            this.theme.likeCount = this.adapter.likeCount + 1;
            this.likeIconView.setImageResource(R.drawable.ic_love_selected);
            ThemeUtils.setLiked(this.adapter.context, this.theme.name, true);
            this.theme.liked = true;
        }
        // The animation plays on both like and unlike.
        this.likeIconView.startAnimation(AnimationUtils.loadAnimation(this.adapter.context, R.anim.like_icon_anim));
    }
}
