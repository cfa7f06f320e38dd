/*
 * Opens a pager over the wallpapers saved in wallpapers.json and starts it on the wallpaper passed
 * in the intent. onCreate parses the file, adds the user's own likes to the counts, and looks up
 * the passed wallpaper by name, appending it when it is absent. It then sets up a horizontal
 * thumbnail strip and a horizontal preview list over the same wallpaperList, and finally calls
 * updatePosition. Each preview row labels its button by whether the wallpaper's file is already
 * downloaded. Download clicks go through ClickDispatcher and like clicks through
 * ActionClickListener2. updatePosition stores the index in the static currentIndex and moves both
 * lists to it.
 */
package com.welrovan.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.liveeffectlib.views.DownloadProgressButton;
import com.model.x.launcher.R;
import com.welrovan.theme.databinding.ActivityWallpaperDetailPagerBinding;
import com.welrovan.theme.databinding.WallpaperPreviewItemBinding;
import com.welrovan.theme.store.view.WallpaperFeedView;
import com.welrovan.theme.store.view.WallpaperPreviewItemView;

import java.util.ArrayList;
import java.util.List;

import app.click.ActionClickListener2;
import app.click.PreviewSpacingDecoration;
import app.favorite.WallpaperFavorites;
import app.theme.preview.PreviewLoader;
import app.theme.ui.DrawableLoadCallback;
import app.theme.ui.PagerSnapper;
import app.theme.ui.PreviewBinding;
import app.theme.ui.PreviewItemBinding;
import app.theme.ui.PreviewRef;
import app.theme.ui.PreviewViewHolder;
import app.theme.ui.WallpaperHeaderAdapter;
import app.theme.ui.WallpaperScrollListener;
import download.DownloadManager;
import folder.ClickDispatcher;
import storage.StorageConstants;
import model.WallpaperItem2;

/**
 * The wallpaper detail pager (started with extra wallpaper_data): a strip of thumbnails on top,
 * full previews below that page along with it, each with its like.
 */
public class WallpaperDetailPagerActivity extends AppCompatActivity {
    /** Index of the wallpaper shown. */
    public static int currentIndex;

    public ActivityWallpaperDetailPagerBinding binding;
    public List<WallpaperItem2> wallpaperList = new ArrayList<>();
    public WallpaperHeaderAdapter headerAdapter;
    public LinearLayoutManager wpHeaderLayoutManager;
    /** Measures the header strip; null until the strip is laid out. */
    public OrientationHelper orientationHelper;
    public DisplayMetrics dm;
    /** More wallpapers can be loaded at the end of the strip. */
    public boolean hasMore;
    /** Horizontal scroll of the pagers in pixels. */
    public int pagerScrollX;

    public static void start(Context context, WallpaperItem2 item) {
        Intent intent = new Intent(context, WallpaperDetailPagerActivity.class);
        intent.putExtra("wallpaper_data", item);
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, such as an application or service context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Returns the same list object the preview adapter reads, not a copy.
     */
    public List<WallpaperItem2> wallpaperItems() {
        return wallpaperList;
    }

    public ActivityWallpaperDetailPagerBinding pagerBinding() {
        return binding;
    }

    /** Hands this screen to the download buttons of the previews (folder.ClickDispatcher). */
    public final PreviewRef previewRef = new PreviewRef();

    /**
     * Shows the store's wallpapers (as last loaded by the wallpaper feed) with the one of the extra
     * wallpaper_data current: thumbnails on top, full previews below, each with its download
     * button (a downloaded one opens the set screen).
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_detail_pager);
        WallpaperItem2 item = (WallpaperItem2) getIntent().getSerializableExtra("wallpaper_data");
        try {
            // Any exception while reading or parsing the file leaves an empty list, so the screen
            // still opens with only the passed wallpaper.
            wallpaperList = WallpaperFeedView.parseWallpapers(StorageConstants.readText(StorageConstants.getFile(this, "wallpapers.json")));
            // The store's counts lack the user's own likes, which the hearts add and take back.
            wallpaperList.forEach(wallpaper -> wallpaper.likeCount += WallpaperFavorites.isLiked(this, wallpaper.id) ? 1 : 0);
        } catch (Exception e) {
            wallpaperList = new ArrayList<>();
        }
        // Linear search by name with TextUtils.equals, which also treats two null names as equal.
        // For example, with [A, B, C] and item B, index stops at 1.
        int index = 0;
        while (index < wallpaperList.size() && !TextUtils.equals(wallpaperList.get(index).name, item.name)) {
            index++;
        }
        // With no match, index equals size, and appending the item makes index point at it: with 3
        // entries, index 3 becomes the new last entry.
        if (index == wallpaperList.size()) {
            wallpaperList.add(item);
        }
        dm = getResources().getDisplayMetrics();
        binding = new ActivityWallpaperDetailPagerBinding(findViewById(R.id.wp_detail_preview_list).getRootView(),
                findViewById(R.id.wp_detail_header_list), findViewById(R.id.wp_detail_preview_list),
                findViewById(R.id.wp_detail_pager), findViewById(R.id.wp_detail_linked_pager));
        // Every download button's ClickDispatcher is built around previewRef, so this assignment
        // is how their clicks reach this activity.
        previewRef.listener = this;

        headerAdapter = new WallpaperHeaderAdapter(this);
        wpHeaderLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        // The helper measures through wpHeaderLayoutManager, so it only matches the strip while
        // that manager stays the one set on headerList.
        orientationHelper = OrientationHelper.createHorizontalHelper(wpHeaderLayoutManager);
        binding.headerList.setLayoutManager(wpHeaderLayoutManager);
        binding.headerList.setAdapter(headerAdapter);
        binding.headerList.addOnScrollListener(new WallpaperScrollListener(this));

        binding.previewList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        new PagerSnapper().attachToRecyclerView(binding.previewList);
        binding.previewList.addItemDecoration(new PreviewSpacingDecoration());
        binding.previewList.setAdapter(new RecyclerView.Adapter<PreviewViewHolder>() {
            @Override
            public int getItemCount() {
                return wallpaperList.size();
            }

            @Override
            public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The layout's root must be a WallpaperPreviewItemView, or this cast throws
                // ClassCastException. The single loading view fills two slots of the binding.
                WallpaperPreviewItemView view = (WallpaperPreviewItemView) getLayoutInflater().inflate(R.layout.wallpaper_preview_item, parent, false);
                View loading = view.findViewById(R.id.wp_preview_loading);
                view.binding = new WallpaperPreviewItemBinding(view, view.findViewById(R.id.wp_preview_image),
                        view.findViewById(R.id.wp_preview_progress_bar), loading, loading);
                return new PreviewViewHolder(view);
            }

            @Override
            public void onBindViewHolder(PreviewViewHolder holder, int position) {
                WallpaperItem2 wallpaper = wallpaperList.get(position);
                WallpaperPreviewItemView view = holder.previewView;
                view.item = wallpaper;
                // Checked on every bind, so a row rebound after its download finishes switches its
                // label to the set-wallpaper text.
                view.isDownloaded = DownloadManager.getFile(wallpaper.url).exists();
                // Hidden on each bind because a recycled row may still show it from an earlier
                // wallpaper.
                view.binding.loadingView.setVisibility(View.GONE);
                Glide.with(WallpaperDetailPagerActivity.this).load(wallpaper.imageUrl)
                        .listener(new DrawableLoadCallback(view)).into(view.binding.imageView);
                DownloadProgressButton button = view.findViewById(R.id.wp_preview_download);
                button.setButtonLabel(getString(view.isDownloaded ? R.string.store_set_wallpaper : R.string.store_download));
                // The position is captured at bind time and passed with a binding of this row's
                // view and button, so the dispatcher acts on this wallpaper and updates this
                // button.
                button.setOnClickListener(new ClickDispatcher(previewRef, position, new PreviewBinding(new PreviewItemBinding(view, button)), 1));
                // The heart likes the wallpaper (the store of the wallpaper feed's likes).
                ImageView like = view.findViewById(R.id.wp_preview_like);
                TextView likeCount = view.findViewById(R.id.wp_preview_like_num);
                // The liked flag is re-read from WallpaperFavorites on each bind, so the heart
                // follows the stored like rather than whatever the item carried.
                wallpaper.liked = WallpaperFavorites.isLiked(WallpaperDetailPagerActivity.this, wallpaper.id);
                like.setImageResource(wallpaper.liked ? R.drawable.ic_love_selected : R.drawable.ic_love);
                // This count already includes the user's own like, which was added in onCreate.
                likeCount.setText(String.valueOf(wallpaper.likeCount));
                like.setOnClickListener(new ActionClickListener2(new PreviewLoader(WallpaperDetailPagerActivity.this, wallpaper,
                        new PreviewLoader.Binding(like, likeCount)), ActionClickListener2.ACTION_LATEST_THEME_LIKE));
            }
        });
        // Starts on the passed wallpaper, which the search above guarantees is in the list.
        updatePosition(index);
    }

    /** Shows the wallpaper at position as the current one. */
    public void updatePosition(int position) {
        // Static, so it is shared by every instance of this screen and outlives it.
        currentIndex = position;
        // The previews jump straight to the item, while the thumbnail strip animates its scroll
        // there.
        binding.previewList.scrollToPosition(position);
        binding.headerList.smoothScrollToPosition(position);
    }
}
