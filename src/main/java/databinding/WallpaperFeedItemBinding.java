package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.model.x.launcher.R;

/**
 * Binding of layout wallpaper_feed_item_view (one wallpaper tile with its prime mark).
 */
public class WallpaperFeedItemBinding extends ViewDataBinding {
    public final ImageView wallpaperImage;
    public final View primeIcon;
    /** The like area (heart and count), hidden unless the grid shows likes. */
    public final View likeLayout;
    public final ImageView likeIcon;
    public final TextView likeCountText;

    public WallpaperFeedItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        this.wallpaperImage = root.findViewById(R.id.wallpaper_image);
        this.primeIcon = root.findViewById(R.id.prime_icon);
        this.likeLayout = root.findViewById(R.id.wallpaper_like);
        this.likeIcon = root.findViewById(R.id.wallpaper_like_icon);
        this.likeCountText = root.findViewById(R.id.wallpaper_like_num);
    }

    public static WallpaperFeedItemBinding bind(View root) {
        return new WallpaperFeedItemBinding(null, root);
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
