package com.videoclip;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.VideoView;
import androidx.appcompat.app.AppCompatActivity;

import app.click.ActionClickListener2;
import app.feedback.holder.MessageHandler;
import com.google.android.material.slider.RangeSlider;
import com.model.x.launcher.R;

import java.io.File;
import java.util.List;

/**
 * The video clip screen: the video of the intent's data plays in a loop over the chosen range
 * (at most 30 seconds to start with); Clip writes that range to outputPath.
 */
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
    private VideoView preview;
    private MessageHandler refreshHandler;

    public ClipBinding clipBinding() {
        return clipBinding;
    }

    public String videoPath() {
        return videoPath;
    }

    public String outputPath() {
        return outputPath;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_clip_activity);
        clipBinding = new ClipBinding();
        clipBinding.loadingMask = findViewById(R.id.loading_mask);
        clipBinding.progressView = findViewById(R.id.progress_view);
        videoUri = getIntent().getData();
        // A file is opened by its path; other sources are read through the uri.
        videoPath = videoUri != null && "file".equals(videoUri.getScheme()) ? videoUri.getPath() : "";
        outputPath = new File(getFilesDir(), "clip_" + System.currentTimeMillis() + ".mp4").getPath();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, videoUri);
            duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } catch (RuntimeException e) {
            duration = 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        startTime = 0;
        endTime = Math.min(duration, 30000);
        RangeSlider range = findViewById(R.id.clip_range);
        if (duration > 0) {
            range.setValueTo(duration);
        }
        // Both thumbs also when the length can't be read (0 to 0): the listener reads two values.
        range.setValues((float) startTime, (float) endTime);
        range.addOnChangeListener((slider, value, fromUser) -> {
            List<Float> values = slider.getValues();
            startTime = values.get(0).longValue();
            endTime = values.get(1).longValue();
        });
        ((CheckBox) findViewById(R.id.fit_screen)).setOnCheckedChangeListener((button, checked) -> fitScreen = checked);
        findViewById(R.id.clip).setOnClickListener(new ActionClickListener2(this, ActionClickListener2.ACTION_VIDEOCLIP_CLIP));
        preview = findViewById(R.id.clip_preview);
        preview.setVideoURI(videoUri);
        preview.start();
        refreshHandler = new MessageHandler(this, 2);
        refreshHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        refreshHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** Keeps the preview inside the chosen range, checking again in 200 ms. */
    public void refresh() {
        int position = preview.getCurrentPosition();
        if (position < startTime || position >= endTime) {
            preview.seekTo((int) startTime);
        }
        refreshHandler.sendEmptyMessageDelayed(0, 200);
    }
}
