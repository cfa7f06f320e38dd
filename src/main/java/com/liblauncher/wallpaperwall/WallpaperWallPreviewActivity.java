/*
 * Shows the images stored in the external wallpaper_wall folder as a grid of COLUMNS columns, in
 * sorted path order, with their count in the label. imagePaths backs the adapter and both selected
 * collections, so the grid and the count come from one list. The add button opens the system photo
 * picker limited to images, and the picked result goes to a ClickStamp. The back and set buttons
 * go to handlers built with this activity.
 */
package com.liblauncher.wallpaperwall;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.click.ClickStamp;
import app.click2.ClickHandler;
import app.clicks.ClickDispatcher;
import com.bumptech.glide.Glide;
import com.liblauncher.wallpaperwall.service.WallpaperWallServices;
import com.model.x.launcher.R;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * The wallpaper wall preview screen: the photos picked for the wall (external files
 * "wallpaper_wall", which WallpaperWallServices draws) in a grid; add picks more, set opens the
 * live wallpaper preview.
 */
public class WallpaperWallPreviewActivity extends AppCompatActivity {

    /** Controls of the selection bar. */
    public static final class Controller {
        public boolean enabled;
    }

    /** The selection bar. */
    public static final class SelectionBar {
        public final Controller controller = new Controller();
    }

    /** Views of the screen. */
    public static final class Binding {
        public View loadingView;
        public TextView selectLabel;
        public SelectionBar selectionBar;
    }

    public static int previewMode;
    public Binding binding;
    public final List<String> imagePaths = new ArrayList<>();
    /** The photos on the wall are the selected ones. */
    @SuppressWarnings("unchecked")
    public final Collection<Object> selectedPhotos = (Collection<Object>) (Collection<?>) imagePaths;
    /**
     * A second name for that same list; the label's count reads it.
     */
    public final Collection<Object> selectedWallpapers = selectedPhotos;
    public RecyclerView.Adapter adapter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_wall_preview);
        binding = new Binding();
        binding.loadingView = findViewById(R.id.loading_view);
        binding.selectLabel = findViewById(R.id.wall_preview_label);
        binding.selectionBar = new SelectionBar();
        // listFiles returns null when the folder does not exist or cannot be read, so the grid
        // starts empty and the count shows 0.
        File[] saved = new File(getExternalFilesDir(null), "wallpaper_wall").listFiles();
        if (saved != null) {
            // Sorted the same way drawWall sorts, so the grid lists the images in the order the
            // wallpaper tiles them.
            Arrays.sort(saved);
            for (File file : saved) {
                imagePaths.add(file.getPath());
            }
        }
        // The count is read once here; adding to imagePaths later does not change the label by
        // itself.
        binding.selectLabel.setText(getString(R.string.wallpaper_select_img_label, selectedWallpapers.size()));
        binding.selectionBar.controller.enabled = true;
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // The cell height is the list width divided by COLUMNS, which makes square cells;
                // e.g. a 1080 px wide list gives cells 360 px tall.
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        parent.getWidth() / WallpaperWallServices.COLUMNS));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                // Glide decodes off the main thread and ties the request to the cell's view, so a
                // recycled cell drops its earlier load.
                Glide.with(holder.itemView).load(new File(imagePaths.get(position))).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                // The cell count follows imagePaths.
                return imagePaths.size();
            }
        };
        RecyclerView list = findViewById(R.id.wall_preview_list);
        list.setLayoutManager(new GridLayoutManager(this, WallpaperWallServices.COLUMNS));
        list.setAdapter(adapter);
        // Registration has to happen before the activity is started, so it is done in onCreate;
        // the cast lets the ClickStamp act as the callback for the list of picked URIs.
        ActivityResultLauncher<PickVisualMediaRequest> picker = registerForActivityResult(
                new ActivityResultContracts.PickMultipleVisualMedia(), (ActivityResultCallback) new ClickStamp(this, 5));
        findViewById(R.id.wall_preview_add).setOnClickListener(v -> picker.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build()));
        findViewById(R.id.wall_preview_back).setOnClickListener(new ClickHandler(this, 17));
        findViewById(R.id.wall_preview_set).setOnClickListener(new ClickDispatcher(this, 21));
    }
}
