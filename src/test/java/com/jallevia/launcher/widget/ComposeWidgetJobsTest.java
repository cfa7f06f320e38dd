package com.jallevia.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jallevia.launcher.LauncherTaskRunnable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ComposeWidgetJobsTest {

    @Test
    public void composeWidgetShowsThePickedPhotoAndItsModeChoice() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ComposeWidgetView widget = new ComposeWidgetView(activity);
        activity.setContentView(widget);
        assertEquals(View.GONE, widget.captionView.getVisibility());
        Uri uri = Uri.parse("content://media/external/images/media/42");
        new LauncherTaskRunnable(widget, uri, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), "42", widget.photoView, 1).run();
        assertNotNull(widget.photoView.getDrawable());
        assertEquals(uri.toString(), activity.getSharedPreferences("compose_widget", 0).getString("compose_photo", null));

        widget.performLongClick();
        ShadowLooper.idleMainLooper();
        RecyclerView modes = (RecyclerView) activity.getSupportFragmentManager().findFragmentByTag("compose_widget").getView();
        modes.measure(0, 0);
        modes.layout(0, 0, 500, 500);
        modes.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, widget.captionView.getVisibility());
        assertEquals("42", widget.captionView.getText().toString());
    }
}
