package com.gallery.imageselector;

import android.animation.ObjectAnimator;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

import anim.FolderAnimatorListener;
import app.click2.ActionClickListener2;
import app.click2.ClickHandler;
import app.clicks.ClickDispatcher;
import app.gallery.ImageSelectAdapter;
import app.media.ImageLoadCallback;
import app.task.DispatchRunnable;
import app.task.TaskRunnable;
import com.gallery.imageselector.entry.Image;
import com.jallevia.launcher.PermissionHelper;
import com.model.x.launcher.R;
import media.MediaListFactory;
import model.Folder;

/**
 * The image selector screen with its folder list. Extras: EXTRA_MAX_COUNT (0: no limit) and
 * EXTRA_SINGLE; the picked images come back under EXTRA_RESULT.
 */
public class ImageSelectorActivity extends AppCompatActivity {
    public static final String EXTRA_MAX_COUNT = "max_select_count";
    public static final String EXTRA_SINGLE = "is_single";
    public static final String EXTRA_RESULT = "select_result";

    public static ArrayList selectedImages = new ArrayList();
    public boolean folderListReady;
    public boolean folderListShowing;
    public View folderListMask;
    public View folderListView;
    public boolean overlayShowing;
    public View overlayView;
    public View bottomPanel;
    public ArrayList folderList = new ArrayList();
    public ArrayList folders = folderList;
    public ImageSelectAdapter adapter;
    private TextView folderName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_selector_activity);
        adapter = new ImageSelectAdapter(this, getIntent().getIntExtra(EXTRA_MAX_COUNT, 0),
                getIntent().getBooleanExtra(EXTRA_SINGLE, false));
        RecyclerView grid = findViewById(R.id.image_grid);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(adapter);
        folderListMask = findViewById(R.id.folder_list_mask);
        folderListView = findViewById(R.id.folder_list);
        bottomPanel = findViewById(R.id.bottom_panel);
        overlayView = findViewById(R.id.loading_overlay);
        folderName = findViewById(R.id.folder_name);
        folderName.setOnClickListener(new ClickDispatcher(this, 13));
        folderListMask.setOnClickListener(v -> hideFolderList());
        findViewById(R.id.confirm).setOnClickListener(new ClickHandler(this, 11));
        overlayView.setOnClickListener(new ActionClickListener2(this, 11));
        if (PermissionHelper.checkReadMediaImagesPermission(this) == PackageManager.PERMISSION_GRANTED) {
            loadImages();
        } else {
            // The photos are read once the user has answered (onRequestPermissionsResult); before
            // Android 13 the storage permission gives them.
            PermissionHelper.requestPermissionsWithCode17(this, new String[]{"android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_EXTERNAL_STORAGE"});
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 17) {
            loadImages();
        }
    }

    /** Hands the picked images back to the caller. */
    public void confirmSelection() {
        selectedImages = new ArrayList(adapter.selectImages);
        setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT, selectedImages));
        finish();
    }

    /**
     * Reads the images of the media store off the UI thread, newest first, into their folders;
     * then shows the first folder and takes the loading overlay away.
     */
    public void loadImages() {
        overlayShowing = true;
        overlayView.setAlpha(1f);
        overlayView.setClickable(true);
        new Thread(() -> {
            ArrayList<Image> images = new ArrayList<>();
            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            try (Cursor cursor = getContentResolver().query(uri, new String[]{"_id", "_data", "title", "date_added"},
                    null, null, "date_added DESC")) {
                while (cursor != null && cursor.moveToNext()) {
                    images.add(new Image(cursor.getString(1), cursor.getLong(3), cursor.getString(2), 0,
                            ContentUris.withAppendedId(uri, cursor.getLong(0))));
                }
            }
            ArrayList loaded = new ArrayList(MediaListFactory.create(this, images, false));
            runOnUiThread(() -> {
                folderList.clear();
                folderList.addAll(loaded);
                new TaskRunnable(new ImageLoadCallback(this), 12).run();
                if (images.isEmpty()) {
                    new DispatchRunnable(this, 8).run();
                }
                overlayView.post(new TaskRunnable(this, 11));
            });
        }).start();
    }

    /** Slides the folder list down out of sight; its mask goes once it is down. */
    public void hideFolderList() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(folderListView, "translationY", 0.0f, folderListView.getHeight())
                .setDuration(300L);
        animator.addListener(new FolderAnimatorListener(this, 0));
        animator.start();
        folderListShowing = false;
    }

    /** Back puts the shown folder list away first, as a tap beside it does. */
    @Override
    public void onBackPressed() {
        if (folderListShowing) {
            hideFolderList();
        } else {
            super.onBackPressed();
        }
    }

    /** The grid shows the folder's images. */
    public void selectFolder(Folder folder) {
        folderName.setText(folder.name);
        adapter.images = folder.images;
        adapter.notifyDataSetChanged();
    }

    /** One row per folder in the folder list; a tap shows that folder. */
    public static void initFolders(ImageSelectorActivity activity) {
        ViewGroup rows = activity.findViewById(R.id.folder_rows);
        rows.removeAllViews();
        for (Object item : activity.folderList) {
            Folder folder = (Folder) item;
            TextView row = new TextView(activity);
            row.setText(folder.name + " (" + folder.images.size() + ")");
            row.setPadding(32, 24, 32, 24);
            row.setOnClickListener(v -> {
                activity.selectFolder(folder);
                activity.hideFolderList();
            });
            rows.addView(row);
        }
        activity.folderListReady = true;
    }

    /** initFolders under the name that the folders list is read by. */
    public static void refreshFolders(ImageSelectorActivity activity) {
        initFolders(activity);
    }
}
