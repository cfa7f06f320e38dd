package com.jallevia.launcher.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.model.x.launcher.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ColorIconJobsTest {

    @Test
    public void colourIconDialogStoresThePickedColour() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ColorIconEditBottomDialogFragment dialog = new ColorIconEditBottomDialogFragment();
        dialog.show(activity.getSupportFragmentManager(), "color_icon");
        ShadowLooper.idleMainLooper();
        ((RadioGroup) dialog.getView().findViewById(R.id.color_icon_options)).check(R.id.color_icon_custom);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1f, dialog.binding.colorPickerView.getAlpha(), 0.01f);
        ((ViewGroup) dialog.binding.colorPickerView).getChildAt(2).performClick();
        dialog.getView().findViewById(R.id.color_icon_apply).performClick();
        for (int i = 0; i < 200 && dialog.isAdded(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        assertTrue(prefs.getBoolean("pref_color_icon_enabled", false));
        assertEquals(activity.getResources().getIntArray(R.array.color_icon_colors)[2], prefs.getInt("pref_color_icon_color", 0));
    }
}
