/*
 * Reads the widget id and photo uri from its intent and stores the id in the static
 * WidgetHolder.widgetId. It builds a FrameEntry seeded with the photo names already saved for that
 * id and loads the photo into the MySurfaceView at screen-width size. The action and ok buttons
 * share one MultiActionClickListener that holds this activity. FrameStore wraps a StorageHolder
 * and writes a FrameEntry as a FileRecord whose extra field carries the save time.
 */
package com.jallevia.widget.rahmen;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import app.click2.StorageHolder;
import app.ui.action.MultiActionClickListener;
import app.widget.WidgetHolder;

import com.jallevia.widget.rahmen.util.MySurfaceView;
import com.model.x.launcher.R;

import fileutil.IoUtils;

import java.util.ArrayList;
import java.util.List;

import photoframe.FileRecord;

/**
 * Crops a photo into the mask of a photo-frame widget (extras widget_id, photo_uri); "action"
 * saves it as the widget's photo.
 */
public class CropPhotoActivity extends Activity {
    public int maskResId;
    public int frameResId;
    public MySurfaceView surfaceView;
    public FrameEntry frameEntry;
    public FrameStore frameStore;

    /** The photos of one frame widget. */
    public static class FrameEntry {
        public int widgetId;
        public List<String> photoNames = new ArrayList<>();
    }

    /** Stores the frame entries in the "rahmen" store. */
    public static class FrameStore {
        public final StorageHolder store;

        public FrameStore(Context context) {
            store = new StorageHolder(context, 12);
        }

        public void saveEntry(FrameEntry entry) {
            FileRecord record = new FileRecord();
            record.id = entry.widgetId;
            record.files = entry.photoNames;
            // The save time is stored as a decimal string of epoch milliseconds.
            record.extra = String.valueOf(System.currentTimeMillis());
            store.saveEntry(record);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_photo_activity);
        // A missing extra gives widget id 0. The id lands in a static field, so every reader of
        // WidgetHolder.widgetId sees the same value.
        WidgetHolder.widgetId = getIntent().getIntExtra("widget_id", 0);
        maskResId = R.drawable.rahmen_mask;
        frameResId = R.drawable.rahmen_frame;
        frameStore = new FrameStore(this);
        frameEntry = new FrameEntry();
        frameEntry.widgetId = WidgetHolder.widgetId;
        FileRecord saved = frameStore.store.loadEntry(WidgetHolder.widgetId);
        if (saved != null && saved.files != null) {
            // Copying into a new ArrayList keeps the earlier photo names while leaving the loaded
            // record's list untouched by later edits.
            frameEntry.photoNames = new ArrayList<>(saved.files);
        }
        surfaceView = findViewById(R.id.rahmen_surface);
        Uri uri = getIntent().getParcelableExtra("photo_uri");
        // Without a photo_uri the surface view has no photo and draws nothing.
        if (uri != null) {
            // The width is used for both bounds, so the bitmap targets a square, for example 1080
            // by 1080 on a 1080-pixel-wide screen. MySurfaceView then scales it to cover itself.
            int size = getResources().getDisplayMetrics().widthPixels;
            surfaceView.photo = IoUtils.loadBitmapFromUri(this, uri, size, size);
        }
        // 11 is the crop-and-save case of MultiActionClickListener; any other button just closes.
        MultiActionClickListener click = new MultiActionClickListener(this, 11);
        findViewById(R.id.action).setOnClickListener(click);
        findViewById(R.id.ok).setOnClickListener(click);
    }
}
