package app.click;

import android.content.Context;
import android.view.View;

import com.model.x.launcher.R;
import com.welrovan.theme.ThemeUtils;
import com.welrovan.theme.databinding.ThemeLatestViewItemBinding;
import com.welrovan.theme.store.view.ThemeFeedView;

import model.ThemeInfo;

/**
 * Like toggle of a theme cell in the theme feed (kind 0). The like state and count are kept in
 * ThemeUtils under the theme's name, the key ThemeFeedAdapter reads them by.
 */
public final class ThemeLatestClickListener implements View.OnClickListener {
    public final ThemeFeedView view;
    public final int kind;
    public final ThemeInfo item;
    public final ThemeLatestViewItemBinding binding;

    public ThemeLatestClickListener(ThemeFeedView view, int kind, ThemeInfo item, ThemeLatestViewItemBinding binding) {
        this.view = view;
        this.kind = kind;
        this.item = item;
        this.binding = binding;
    }

    @Override
    public void onClick(View v) {
        Context context = view.getContext();
        // It counts on from the count shown, the stored one, not the server's count of a list opened again.
        item.likeCount = ThemeUtils.getLikeCount(context, item.likeCount, item.name);
        boolean liked = !ThemeUtils.isLiked(context, item.name);
        if (liked) {
            item.likeCount++;
            ThemeUtils.addLiked(context, item);
        } else {
            item.likeCount--;
            ThemeUtils.removeLiked(context, item);
        }
        item.liked = liked;
        ThemeUtils.setLiked(context, item.name, liked);
        ThemeUtils.saveLikeCount(context, item.likeCount, item.name);
        binding.likeCountText.setText(String.valueOf(item.likeCount));
        binding.likeIcon.setSelected(liked);
        binding.likeIcon.setImageResource(liked ? R.drawable.ic_love_selected : R.drawable.ic_love);
    }
}
