package listener;

import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;

import app.theme.ui.WallpaperCategoryAdapter;
import model.WallpaperItem2;

/**
 * Click listener whose kind picks the job; kind 2: a wallpaper of a category grid
 * (target WallpaperCategoryAdapter, item the tapped WallpaperItem2) opens on its set screen.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    public IndexedClickListener(int kind, Object target, Object item) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                WallpaperSetActivity.start(((WallpaperCategoryAdapter) target).context, (WallpaperItem2) item);
                return;
            default:
                throw new IllegalArgumentException("kind " + kind);
        }
    }
}
