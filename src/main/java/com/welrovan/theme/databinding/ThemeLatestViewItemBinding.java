package com.welrovan.theme.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.liveeffectlib.views.RoundImageView;
import com.model.x.launcher.R;

/**
 * Binding of layout theme_latest_view_item (a theme or wallpaper card: picture, badge, name and
 * like count with heart). The adapters that share this card name its views differently, so each
 * view is reachable under each of those names.
 */
public class ThemeLatestViewItemBinding extends ViewDataBinding {
    /** The card's picture. */
    public final RoundImageView wallpaperImage;
    public final ImageView themeImage;
    public final ImageView previewImage;
    public final ImageView thumbnail;
    /** The "new" / tag badge over the picture. */
    public final View badge;
    public final View tagView;
    /** The prime badge over the picture. */
    public final View primeBadge;
    /** The name. */
    public final TextView themeName;
    public final TextView nameText;
    /** The like count. */
    public final TextView likeCountText;
    public final TextView likeCount;
    /** The heart. */
    public final ImageView likeIcon;
    public final ImageView loveIcon;
    /** The tappable like area around heart and count. */
    public final View likeButton;
    public final View likeLayout;
    public final View likeArea;
    public final View likeGroup;

    public ThemeLatestViewItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        this.wallpaperImage = root.findViewById(R.id.image_view);
        this.themeImage = this.wallpaperImage;
        this.previewImage = this.wallpaperImage;
        this.thumbnail = this.wallpaperImage;
        this.badge = root.findViewById(R.id.theme_tag);
        this.tagView = this.badge;
        this.primeBadge = root.findViewById(R.id.prime_tag);
        this.themeName = root.findViewById(R.id.theme_name);
        this.nameText = this.themeName;
        this.likeCountText = root.findViewById(R.id.theme_like_num);
        this.likeCount = this.likeCountText;
        this.likeIcon = root.findViewById(R.id.theme_like_icon);
        this.loveIcon = this.likeIcon;
        this.likeButton = root.findViewById(R.id.theme_like);
        this.likeLayout = this.likeButton;
        this.likeArea = this.likeButton;
        this.likeGroup = this.likeButton;
    }

    public static ThemeLatestViewItemBinding bind(View root) {
        return new ThemeLatestViewItemBinding(null, root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout declares no binding expressions: nothing to execute.
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
