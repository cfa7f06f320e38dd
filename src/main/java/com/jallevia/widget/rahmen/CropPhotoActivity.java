package com.jallevia.widget.rahmen;

import android.app.Activity;

import com.jallevia.widget.rahmen.util.MySurfaceView;

import java.util.ArrayList;
import java.util.List;

/** Crops a photo into the mask of a photo-frame widget. */
public class CropPhotoActivity extends Activity {
    public int maskResId;
    public int frameResId;
    public MySurfaceView surfaceView;
    public FrameEntry frameEntry;
    public FrameStore frameStore;

    /** The photos of one frame widget. */
    public static class FrameEntry {
        public List<String> photoNames = new ArrayList<>();
    }

    /** Stores the frame entries. */
    public static class FrameStore {
        public void saveEntry(FrameEntry entry) {
            throw new UnsupportedOperationException("pending");
        }
    }
}
