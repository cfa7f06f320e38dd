package com.gallery.imageselector;

import android.app.Activity;
import android.net.Uri;

import java.util.ArrayList;

/** Picks videos from the device's media folders. */
public class VideoSelectorActivity extends Activity {
    public ArrayList folderList;

    public void onVideosSelected(ArrayList<Uri> uris) {
        throw new UnsupportedOperationException("pending");
    }
}
