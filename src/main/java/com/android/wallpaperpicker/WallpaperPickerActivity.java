package com.android.wallpaperpicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.click2.ActionClickListener2;
import app.click2.ClickHandler;
import app.ui.action.MultiActionClickListener;
import com.bumptech.glide.Glide;
import com.model.x.launcher.R;
import com.welrovan.theme.store.KKStoreTabHostActivity;
import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;

import model.WallpaperItem2;
import storeutil.WallpaperStore;

/** The wallpaper picker: picks and crops a wallpaper (action SET_WALLPAPER). */
public class WallpaperPickerActivity extends Activity {
    /** The request code of the picker's image pick. */
    public static int pickRequestCode;

    /** The chosen image file, and its name, time and size in kilobytes. */
    public File chosenFile;
    public String chosenName;
    public String chosenTime;
    public String chosenSizeKb;

    /** Whether the custom-wallpaper panel is shown instead of the default one. */
    public boolean customMode;
    /** Whether a blank custom tile was added to the tile container. */
    public boolean tileAdded;
    public View customTitle;
    public View customBackButton;
    public View customPanel;
    public View customOverlay;
    public View customDivider;
    public View defaultTitle;
    public View defaultPanel;
    public View defaultHint;
    public View scrollView;
    public ViewGroup tileContainer;

    /** Makes the view of a tile in the tile container. */
    public View createTile(ViewGroup parent, tiles.WallpaperTileInfo info, boolean selected) {
        View tile = getLayoutInflater().inflate(R.layout.wallpaper_picker_tile, parent, false);
        tile.findViewById(R.id.wp_tile_check).setVisibility(selected ? View.VISIBLE : View.GONE);
        tile.setTag(info);
        return tile;
    }

    /**
     * Shows the saved wallpapers as tiles (a tap opens the set screen, the current choice is chosenFile);
     * "Custom" opens the custom panel (ClickHandler 20), whose back button closes it
     * (ActionClickListener2), and whose album button picks a picture (request pickRequestCode); the store
     * button opens the store's wallpapers; the info button shows the chosen one's details.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_picker);
        scrollView = findViewById(R.id.wp_picker_scroll);
        tileContainer = findViewById(R.id.wp_picker_tiles);
        defaultTitle = findViewById(R.id.wp_picker_default_title);
        defaultPanel = findViewById(R.id.wp_picker_default_panel);
        defaultHint = findViewById(R.id.wp_picker_default_hint);
        customTitle = findViewById(R.id.wp_picker_custom_title);
        customBackButton = findViewById(R.id.wp_picker_custom_back);
        customPanel = findViewById(R.id.wp_picker_custom_panel);
        customOverlay = findViewById(R.id.wp_picker_custom_overlay);
        customDivider = findViewById(R.id.wp_picker_custom_divider);
        for (Object saved : WallpaperStore.loadWallpapers()) {
            File file = (File) saved;
            View tile = createTile(tileContainer, new tiles.WallpaperTileInfo(), false);
            Glide.with(this).load(file).into((ImageView) tile.findViewById(R.id.wp_tile_image));
            tile.setOnClickListener(v -> {
                chosenFile = file;
                WallpaperItem2 item = new WallpaperItem2();
                item.name = file.getName();
                item.url = file.getPath();
                WallpaperSetActivity.start(this, item);
            });
            tileContainer.addView(tile);
        }
        findViewById(R.id.wp_picker_custom_button).setOnClickListener(new ClickHandler(this, 20));
        customBackButton.setOnClickListener(new ActionClickListener2(this, -1));
        findViewById(R.id.wp_picker_pick_button).setOnClickListener(v ->
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), pickRequestCode));
        findViewById(R.id.wp_picker_store_button).setOnClickListener(v ->
                KKStoreTabHostActivity.launch(this, "WALLPAPER", 0, false));
        findViewById(R.id.wp_picker_info_button).setOnClickListener(new MultiActionClickListener(this, 18));
    }

    /** Back in custom mode leaves it, as the custom panel's back button does. */
    @Override
    public void onBackPressed() {
        if (tileAdded) {
            customBackButton.performClick();
        } else {
            super.onBackPressed();
        }
    }

    /** A picked picture opens the crop screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pickRequestCode && resultCode == RESULT_OK && data != null && data.getData() != null) {
            WallpaperCropperActivity.start(this, data.getData());
        }
    }
}
