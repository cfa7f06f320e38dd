package com.welrovan.toolboxlib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.x.launcher.R;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.theme.store.KKStoreTabHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import toolboxitem.ThemeToolboxItem;
import toolboxitem.WallpaperToolboxItem;

@RunWith(RobolectricTestRunner.class)
public class ToolboxJobsTest {

    @Test
    public void toolboxListsTheSuggestionsAndOpensThem() {
        ToolboxActivity.themeItems.add(new ThemeToolboxItem("Ocean", "http://preview/ocean.png"));
        ToolboxActivity.wallpaperItems.add(new WallpaperToolboxItem("Sky", "http://preview/sky.png"));
        ToolboxActivity activity = Robolectric.buildActivity(ToolboxActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.toolbox_list);
        list.measure(0, 0);
        list.layout(0, 0, 800, 800);
        assertEquals("Ocean", ((TextView) list.getChildAt(0).findViewById(R.id.label)).getText().toString());
        ((android.view.View) list.getChildAt(1).findViewById(R.id.label).getParent()).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(KKStoreTabHostActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("WALLPAPER", store.getStringExtra(KKStoreTabHostActivity.EXTRA_TAB));

        activity.findViewById(R.id.toolbox_weather).performClick();
        assertEquals(WidgetWeatherActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
