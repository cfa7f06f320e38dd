package app.theme.ui;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.WallpaperSetActivity;

import model.WallpaperItem2;

/**
 * A tile of the Mine wallpapers grid: type 1 picks a picture from the photo album, type 2 from
 * another app, type 0 opens the saved wallpaper items[position - 2].
 */
public final class MineWallpaperClickListener implements View.OnClickListener {
    public final MineWallpaperAdapter adapter;
    public final int viewType;
    public final int position;

    public MineWallpaperClickListener(MineWallpaperAdapter adapter, int viewType, int position) {
        this.adapter = adapter;
        this.viewType = viewType;
        this.position = position;
    }

    /** The request codes of a picture picked from the photo album and from another app. */
    public static final int REQUEST_ALBUM = 1;
    public static final int REQUEST_OTHER = 2;

    @Override
    public void onClick(View view) {
        MineWallpaperView wallpaperView = adapter.wallpaperView;
        if (viewType == 1) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            wallpaperView.activity.startActivityForResult(intent, REQUEST_ALBUM);
        } else if (viewType == 2) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            wallpaperView.activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_OTHER);
        } else {
            MineWallpaperItem saved = wallpaperView.items.get(position - 2);
            WallpaperItem2 item = new WallpaperItem2();
            item.name = saved.name;
            item.imageUrl = saved.path;
            item.url = saved.path;
            WallpaperSetActivity.start(wallpaperView.activity, item);
        }
    }
}
