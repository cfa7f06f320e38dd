package com.liblauncher.freestyle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevia.launcher.ChoseAppsActivity;
import com.model.x.launcher.R;

import freestyle.CustomView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FreeStyleJobsTest {

    private static void layout(ViewGroup view) {
        view.measure(0, 0);
        view.layout(0, 0, 500, 1000);
    }

    @Test
    public void styleChoiceAndAppsShowOnTheFreeStyleWidget() {
        Activity desktop = Robolectric.buildActivity(Activity.class).setup().get();
        CustomView widget = new CustomView(desktop);
        widget.styleId = 3;
        desktop.setContentView(widget);
        widget.findViewById(R.id.free_style_style).performClick();
        Intent select = shadowOf(desktop.getApplication()).getNextStartedActivity();
        FreeStyleSelectStyleActivity styles = Robolectric.buildActivity(FreeStyleSelectStyleActivity.class, select).setup().get();
        assertEquals(3, styles.styles.size());
        RecyclerView rows = (RecyclerView) ((ViewGroup) styles.findViewById(android.R.id.content)).getChildAt(0);
        layout(rows);
        rows.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Custom", ((TextView) widget.findViewById(R.id.free_style_style)).getText().toString());

        Intent settings = new Intent(desktop, FreeStyleSettingActivity.class).putExtra("extra_style_id", 3);
        FreeStyleSettingActivity setting = Robolectric.buildActivity(FreeStyleSettingActivity.class, settings).setup().get();
        setting.findViewById(R.id.free_style_add_apps).performClick();
        Intent choose = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(ChoseAppsActivity.class.getName(), choose.getComponent().getClassName());
        ArrayList<ComponentName> apps = new ArrayList<>(Arrays.asList(
                new ComponentName("com.example.mail", "com.example.mail.Main"),
                new ComponentName("com.example.maps", "com.example.maps.Main")));
        shadowOf(setting).receiveResult(choose, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(ChoseAppsActivity.EXTRA_APPS, apps));
        RecyclerView appRows = setting.findViewById(R.id.free_style_app_list);
        layout(appRows);
        appRows.getChildAt(1).performClick();
        setting.findViewById(R.id.ok).performClick();
        ShadowLooper.idleMainLooper();
        widget.onWidgetCreated(widget.widgetId);
        LinearLayout shown = widget.findViewById(R.id.free_style_apps);
        assertEquals("com.example.maps", ((TextView) shown.getChildAt(0)).getText().toString());
        assertEquals("com.example.mail", ((TextView) shown.getChildAt(1)).getText().toString());
    }
}
