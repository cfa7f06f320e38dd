package com.videoclip;

import android.net.Uri;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;

/** The video clip screen. */
public class VideoClipActivity extends AppCompatActivity {

    /** Views of the screen. */
    public static final class ClipBinding {
        public View loadingMask;
        public View progressView;
    }

    public long startTime;
    public long endTime;
    public long duration;
    public boolean fitScreen;
    public Uri videoUri;
    private ClipBinding clipBinding;
    private String videoPath;
    private String outputPath;

    public ClipBinding clipBinding() {
        return clipBinding;
    }

    public String videoPath() {
        return videoPath;
    }

    public String outputPath() {
        return outputPath;
    }

    public void refresh() {
        throw new UnsupportedOperationException("pending");
    }
}
