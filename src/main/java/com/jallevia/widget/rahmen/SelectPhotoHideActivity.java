package com.jallevia.widget.rahmen;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.gallery.imageselector.ImageSelectorActivity;
import com.gallery.imageselector.entry.Image;

import java.util.ArrayList;

/**
 * Picks the photo of a photo-frame widget (extra widget_id) in the image selector, one photo, and
 * hands it to the crop screen; it shows nothing itself.
 */
public class SelectPhotoHideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        var picker = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            ArrayList<Image> picked = result.getData() == null ? null
                    : result.getData().getParcelableArrayListExtra(ImageSelectorActivity.EXTRA_RESULT);
            if (result.getResultCode() == RESULT_OK && picked != null && !picked.isEmpty()) {
                startActivity(new Intent(this, CropPhotoActivity.class)
                        .putExtra("widget_id", getIntent().getIntExtra("widget_id", 0))
                        .putExtra("photo_uri", picked.get(0).uri));
            }
            finish();
        });
        if (savedInstanceState == null) {
            // Made again (turned under the selector), it waits for the pick that it asked for.
            picker.launch(new Intent(this, ImageSelectorActivity.class)
                    .putExtra(ImageSelectorActivity.EXTRA_SINGLE, true)
                    .putExtra(ImageSelectorActivity.EXTRA_MAX_COUNT, 1));
        }
    }
}
