package com.jallevia.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The opened super folder: its apps in a grid over the chosen background. With swipe-open the
 * folder opens by a swipe; without it the last grid item stands for the folder itself.
 */
public class FolderSuperLayout extends FrameLayout {
    /** The layout mode shared by all super folders. */
    public static int layoutMode;
    public boolean swiperOpen;

    public FolderSuperLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the background of item (its downloaded file). */
    public void updateBgFilePath(SuperFolderBgItem item) {
        throw new UnsupportedOperationException("pending");
    }

    /** Lays the folder out again after an option changed. */
    public void update() {
        throw new UnsupportedOperationException("pending");
    }

    /** Applies a grid size of spanX columns by spanY rows. */
    public void updateGridLayout(int spanX, int spanY) {
        throw new UnsupportedOperationException("pending");
    }

    /**
     * The folder's items.
     */
    public static class SuperFolderRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<Object> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            throw new UnsupportedOperationException("pending");
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            throw new UnsupportedOperationException("pending");
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
