package com.welrovan.theme.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;

/** Binding of R.layout.wallpaper_feed_item_view (written by hand: no data-binding compiler here). */
public class WallpaperFeedItemViewBinding extends ViewDataBinding {

    public final ImageView thumbnail;
    public final View badge;
    public final TextView countText;
    public final ImageView likeButton;

    public WallpaperFeedItemViewBinding(Object bindingComponent, View root, ImageView thumbnail, View badge, TextView countText, ImageView likeButton) {
        super(bindingComponent, root, 0);
        this.thumbnail = thumbnail;
        this.badge = badge;
        this.countText = countText;
        this.likeButton = likeButton;
    }

    @Override
    protected void executeBindings() {
        // The layout binds no variables: there is nothing to execute.
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
