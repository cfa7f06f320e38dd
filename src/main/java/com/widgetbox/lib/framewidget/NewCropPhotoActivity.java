package com.widgetbox.lib.framewidget;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import shape.ShapeBoundsDetector;

/** Crops a photo to a frame slot (extras is_select_images_uri, mask_file, back_file). */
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

    public void addPhotos(ArrayList<Uri> uris) {
        throw new UnsupportedOperationException("pending");
    }
}
