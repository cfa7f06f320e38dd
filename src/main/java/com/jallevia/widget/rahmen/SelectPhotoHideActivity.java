package com.jallevia.widget.rahmen;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Picks the photo of a photo-frame widget (extra widget_id) and hands it to the crop screen; it
 * shows nothing itself.
 */
public class SelectPhotoHideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null) {
                startActivity(new Intent(this, CropPhotoActivity.class)
                        .putExtra("widget_id", getIntent().getIntExtra("widget_id", 0))
                        .putExtra("photo_uri", uri));
            }
            finish();
        }).launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }
}
