package com.widgetbox.lib.framewidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import app.click2.StorageHolder;
import com.jallevia.widget.WidgetJobsTest;
import com.jallevia.widget.rahmen.CropPhotoActivity;
import com.model.x.launcher.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import photoframe.FileRecord;
import photoframe.WidgetHolder;

@RunWith(RobolectricTestRunner.class)
public class FrameJobsTest {

    @Test
    public void cropScreenReturnsThePhotoCutToTheSlotWithItsFrame() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        Uri photo = Uri.fromFile(WidgetJobsTest.png(dir, "photo.png"));
        String slot = WidgetJobsTest.png(dir, "mask.png").getPath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewCropPhotoActivity.class)
                .putParcelableArrayListExtra("is_select_images_uri", new ArrayList<>(Arrays.asList(photo)))
                .putExtra("mask_file", slot).putExtra("back_file", slot);
        NewCropPhotoActivity activity = Robolectric.buildActivity(NewCropPhotoActivity.class, intent).setup().get();
        assertNotNull(((ImageView) activity.surfaceView).getDrawable());
        activity.findViewById(R.id.action).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Uri crop = shadowOf(activity).getResultIntent().getParcelableExtra("selected_crop_photo_path");
        Bitmap cropped = BitmapFactory.decodeFile(crop.getPath());
        assertEquals(40, cropped.getWidth());
    }

    @Test
    public void frameEditorSavesTheFrameUnderTheWidgetsName() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FrameEditActivity.class).putExtra("appWidgetId", 5);
        FrameEditActivity activity = Robolectric.buildActivity(FrameEditActivity.class, intent).setup().get();
        activity.findViewById(R.id.frame_save).performClick();
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("frame_widget_5.png", shadowOf(activity).getResultIntent().getStringExtra("frame_save_path"));
        assertTrue(new File(activity.getFilesDir(), "frame_widget_5.png").length() > 0);
    }

    @Test
    public void photoFrameWidgetShowsThePhotoCroppedForIt() throws Exception {
        Activity desktop = Robolectric.buildActivity(Activity.class).setup().get();
        WidgetHolder widget = new WidgetHolder(desktop);
        widget.setWidgetId(7);
        desktop.setContentView(widget);
        Uri photo = Uri.fromFile(WidgetJobsTest.png(desktop.getCacheDir(), "dog.png"));
        Intent intent = new Intent(desktop, CropPhotoActivity.class).putExtra("widget_id", 7).putExtra("photo_uri", photo);
        CropPhotoActivity crop = Robolectric.buildActivity(CropPhotoActivity.class, intent).setup().get();
        crop.findViewById(R.id.action).performClick();
        ShadowLooper.idleMainLooper();
        FileRecord record = new StorageHolder(desktop, 12).loadEntry(7);
        assertEquals(1, record.files.size());
        assertNotNull(widget.binder.imageView.getDrawable());
    }
}
