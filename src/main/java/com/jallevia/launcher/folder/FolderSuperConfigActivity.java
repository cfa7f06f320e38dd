package com.jallevia.launcher.folder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.click.ActionClickListener;
import app.click.ActionClickListener3;

import com.google.gson.Gson;
import com.jallevia.launcher.FolderInfo;
import com.jallevia.launcher.LauncherModel;
import com.model.x.launcher.R;
import com.welrovan.theme.store.config.ThemeConfigService;

import folder.FolderClickListener;
import folder.OptionCheckListener;

/** The settings screen of the super folder. */
public class FolderSuperConfigActivity extends AppCompatActivity {
    public static final String EXTRA_FOLDER_ID = "folder_id";
    /** The store's list of super-folder backgrounds. */
    static final String BG_CONFIG = "super_folder_bg.json";
    static final int[][] GRID_SIZES = {{2, 2}, {3, 3}, {4, 4}};

    /** An option of the screen. */
    public static class CfgItem {
    }

    /** A background option. */
    public static class BgItem extends CfgItem {
        public SuperFolderBgItem superFolderBgItem;
    }

    /** A grid-size option. */
    public static class GridItem extends CfgItem {
        public int spanX;
        public int spanY;

        public GridItem(int spanX, int spanY) {
            this.spanX = spanX;
            this.spanY = spanY;
        }
    }

    public boolean swipeOpenGesture;
    public FolderSuperLayout folderSuperLayout;

    /** Opens the super folder settings of the folder folderId. */
    public static void start(Context context, long folderId) {
        context.startActivity(new Intent(context, FolderSuperConfigActivity.class).putExtra(EXTRA_FOLDER_ID, folderId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_super_config);
        folderSuperLayout = findViewById(R.id.super_folder_preview);
        FolderInfo info = LauncherModel.sBgDataModel.folders.get(getIntent().getLongExtra(EXTRA_FOLDER_ID, -1));
        folderSuperLayout.bind(info == null ? new FolderInfo() : info);
        swipeOpenGesture = folderSuperLayout.swiperOpen;
        RadioGroup swipe = findViewById(R.id.super_folder_swipe);
        swipe.check(swipeOpenGesture ? R.id.swipe_open : R.id.super_folder_tap_open);
        swipe.setOnCheckedChangeListener(new OptionCheckListener(this, 0));
        ViewGroup grids = findViewById(R.id.super_folder_grids);
        for (int[] size : GRID_SIZES) {
            TextView grid = new TextView(this);
            grid.setText(getString(R.string.super_folder_grid, size[0], size[1]));
            grid.setPadding(24, 24, 24, 24);
            grid.setOnClickListener(new ActionClickListener(2, new GridItem(size[0], size[1]), this));
            grids.addView(grid);
        }
        findViewById(R.id.super_folder_done).setOnClickListener(new ActionClickListener3(this, 4));
        new Thread(() -> {
            String json = ThemeConfigService.loadConfig(this, BG_CONFIG);
            // A list that is empty, blank or null (Gson reads no list) or no JSON list of backgrounds (an error page) offers none.
            if (json != null) {
                SuperFolderBgItem[] backgrounds;
                try {
                    backgrounds = new Gson().fromJson(json, SuperFolderBgItem[].class);
                } catch (com.google.gson.JsonParseException e) {
                    e.printStackTrace();
                    return;
                }
                if (backgrounds != null) {
                    runOnUiThread(() -> showBackgrounds(backgrounds));
                }
            }
        }).start();
    }

    /** One option per background of the store; tapping one downloads it and shows it in the preview. */
    private void showBackgrounds(SuperFolderBgItem[] backgrounds) {
        ViewGroup list = findViewById(R.id.super_folder_backgrounds);
        for (SuperFolderBgItem background : backgrounds) {
            BgItem item = new BgItem();
            item.superFolderBgItem = background;
            TextView option = new TextView(this);
            option.setText(background.getFile(this).getName());
            option.setPadding(24, 24, 24, 24);
            option.setOnClickListener(new FolderClickListener(item, this, 0));
            list.addView(option);
        }
    }

    /** The done button keeps the options for all super folders, shows this folder as one, and closes. */
    public static void handleClick(FolderSuperConfigActivity activity) {
        FolderSuperLayout.save(activity, activity.getIntent().getLongExtra(EXTRA_FOLDER_ID, -1), activity.folderSuperLayout);
        activity.finish();
    }
}
