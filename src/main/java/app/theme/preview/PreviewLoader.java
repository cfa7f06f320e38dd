package app.theme.preview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import model.WallpaperItem2;

/** One page of the wallpaper detail pager: its wallpaper and the like views. */
public class PreviewLoader {
    public final Context context;
    private final WallpaperItem2 item;
    private final Binding binding;

    /** The like views of the page. */
    public static final class Binding {
        public final ImageView likeIcon;
        public final TextView likeCountText;

        public Binding(ImageView likeIcon, TextView likeCountText) {
            this.likeIcon = likeIcon;
            this.likeCountText = likeCountText;
        }
    }

    public PreviewLoader(Context context, WallpaperItem2 item, Binding binding) {
        this.context = context;
        this.item = item;
        this.binding = binding;
    }

    public WallpaperItem2 wallpaperItem() {
        return item;
    }

    public Binding binding() {
        return binding;
    }
}
