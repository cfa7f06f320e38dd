package com.widgetbox.lib.framewidget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.window.embedding.c_2;
import app.clicks.ClickDispatcher;
import com.model.x.launcher.R;
import fileutil.IoUtils;
import java.util.ArrayList;
import shape.ShapeBoundsDetector;

/**
 * Crops a photo to a frame slot (extras is_select_images_uri, mask_file, back_file): the photo
 * shows under the slot's mask; "action" returns the cropped and the source photo, "change_photo"
 * picks another.
 */
public class NewCropPhotoActivity extends AppCompatActivity {

    public ActivityResultLauncher<PickVisualMediaRequest> pickPhotoLauncher;
    public View surfaceView;
    public View cropView;
    public Bitmap resultBitmap;
    public Bitmap maskBitmap;
    public Bitmap croppedBitmap;
    public Bitmap frameBitmap;
    public Bitmap outputBitmap;
    public ShapeBoundsDetector shapeDetector;
    public Uri sourceUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_crop_photo_activity);
        surfaceView = findViewById(R.id.crop_photo_view);
        cropView = findViewById(R.id.crop_mask_view);
        maskBitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("mask_file"));
        String back = getIntent().getStringExtra("back_file");
        frameBitmap = back == null ? null : BitmapFactory.decodeFile(back);
        ((ImageView) cropView).setImageBitmap(maskBitmap);
        // The trimmed crop of a slot without a back image fits a square of this many pixels.
        shapeDetector = new ShapeBoundsDetector(200);
        pickPhotoLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new c_2(this, 0));
        // Any kind past ClickDispatcher's numbered ones is the crop screen's buttons.
        ClickDispatcher click = new ClickDispatcher(this, 26);
        findViewById(R.id.change_photo).setOnClickListener(click);
        findViewById(R.id.action).setOnClickListener(click);
        ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra("is_select_images_uri");
        if (uris != null && !uris.isEmpty()) {
            addPhotos(uris);
        }
    }

    /** Shows the first of the picked photos under the mask. */
    public void addPhotos(ArrayList<Uri> uris) {
        sourceUri = uris.get(0);
        int size = getResources().getDisplayMetrics().widthPixels;
        ((ImageView) surfaceView).setImageBitmap(IoUtils.loadBitmapFromUri(this, sourceUri, size, size));
    }
}
