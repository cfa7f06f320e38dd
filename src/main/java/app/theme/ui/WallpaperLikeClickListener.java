/*
 * Toggles the like on a wallpaper grid item, updating the heart icon, the like storage and the
 * item's count and flag.
 */
package app.theme.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.model.x.launcher.R;

import likes.WallpaperLikeUtils;
import model.WallpaperItem2;

public final class WallpaperLikeClickListener implements View.OnClickListener {
    public final WallpaperGridAdapter adapter;
    public final WallpaperItem2 item;
    public final ImageView likeIconView;
    public final TextView likeNumView;

    public WallpaperLikeClickListener(WallpaperGridAdapter adapter, WallpaperItem2 item, ImageView imageView, TextView textView) {
        this.adapter = adapter;
        this.item = item;
        this.likeIconView = imageView;
        this.likeNumView = textView;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.adapter.context;
        int i;
        // Unlike the theme version, the toggle trusts the item's own liked field rather than
        // rereading storage.
        if (this.item.liked) {
            this.likeIconView.setImageResource(R.drawable.ic_love);
            WallpaperLikeUtils.removeLike(context, this.item);
            WallpaperLikeUtils.setLiked(context, this.item.name, false);
            i = this.item.likeCount - 1;
        } else {
            this.likeIconView.setImageResource(R.drawable.ic_love_selected);
            WallpaperLikeUtils.addLike(context, this.item);
            WallpaperLikeUtils.setLiked(context, this.item.name, true);
            i = this.item.likeCount + 1;
        }
        WallpaperItem2 item = this.item;
        item.likeCount = i;
        // XOR flips the flag after the storage calls. Example: liked with count 7 becomes unliked
        // with 6, and the text shows 6.
        item.liked ^= true;
        this.likeNumView.setText("" + item.likeCount);
    }
}
