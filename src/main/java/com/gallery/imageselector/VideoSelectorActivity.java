package com.gallery.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.RecyclerView;

import app.click.TaskRunnable;
import app.gallery.ImageSelectAdapter;
import com.android.billingclient.api.h0_2;
import com.gallery.imageselector.entry.Image;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;

import androidx.window.embedding.MultiCallback;
import gallery.LocalMediaCallback;
import model.Folder;

/**
 * Picks a video from the device's media folders (or the system's picker); the pick comes back as
 * the result's data uri.
 */
public class VideoSelectorActivity extends ComponentActivity implements LocalMediaCallback {
    public ArrayList folderList;
    public RecyclerView videoList;
    public ImageSelectAdapter adapter;
    private ActivityResultLauncher<PickVisualMediaRequest> systemPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_selector_activity);
        videoList = findViewById(R.id.video_list);
        adapter = new ImageSelectAdapter(this, 1, true);
        systemPicker = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(),
                (ActivityResultCallback) new MultiCallback(this, 0));
        findViewById(R.id.video_more).setOnClickListener(v -> systemPicker.launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.VideoOnly.INSTANCE).build()));
        findViewById(R.id.confirm).setOnClickListener(v -> {
            ArrayList<Uri> uris = new ArrayList<>();
            for (Object image : adapter.selectImages) {
                uris.add(((Image) image).uri);
            }
            onVideosSelected(uris);
        });
        new Thread(new TaskRunnable(4, this, this)).start();
    }

    /** The videos of the media store, by folder; the first folder is shown on the UI thread. */
    @Override
    public void onMediaLoaded(List media) {
        runOnUiThread(() -> {
            folderList = new ArrayList(media);
            new app.task.TaskRunnable(new h0_2(this), 13).run();
        });
    }

    /** The list shows the folder's videos. */
    public void selectFolder(Folder folder) {
        adapter.images = folder.images;
        adapter.notifyDataSetChanged();
    }

    /** The first picked video goes back to the caller; none picked leaves the screen open. */
    public void onVideosSelected(ArrayList<Uri> uris) {
        if (uris.isEmpty()) {
            return;
        }
        setResult(Activity.RESULT_OK, new Intent().setData(uris.get(0)));
        finish();
    }
}
