/*
 * Robolectric tests of the launcher's sidebar. Each test turns the sidebar preference on, starts
 * the home activity through StartLauncher, and opens the sidebar with a swipe from the desktop's
 * left edge. It then checks the rows through the tags of the sidebar's content children. The tests
 * cover the saved item list, closing with back, the toolbox row's launch, and edits made in
 * SidebarEditActivity that appear once the launcher resumes.
 */
package com.jallevia.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jallevia.slidingmenu.custom.SidebarEditActivity;
import com.jallevia.slidingmenu.lib.SlidingMenu;
import com.model.x.launcher.R;
import com.welrovan.toolboxlib.ToolboxActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SidebarJobsTest {

    /**
     * Runs before each test so the launcher finds the switch on when it starts; commit writes
     * synchronously, so the value is stored before startHome reads it.
     */
    @Before
    public void sidebarOn() {
        // As the settings' sidebar switch leaves it.
        LauncherSettingTest.prefs().edit()
                .putBoolean("pref_sidebar_enable", true).commit();
    }

    /** A swipe from the first page's left edge; returns the sidebar's menu. */
    private static SlidingMenu open(Launcher launcher) {
        DragLayer layer = launcher.getDragLayer();
        // Drags from x = 2 to x = 300 at half the layer's height, then runs the looper for 500 ms
        // so the opening settles.
        StartLauncher.swipe(layer, 2, 300, layer.getHeight() / 2f);
        idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Takes the menu as the drag layer's topmost (last) child, which holds only while nothing
        // else is added after it.
        return (SlidingMenu) layer.getChildAt(layer.getChildCount() - 1);
    }

    /** The sidebar rows' entries, in order (the last, Edit, has none). */
    private static List<Object> rows(SlidingMenu menu) {
        ViewGroup content = (ViewGroup) menu.sidebar.contentLayout;
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            // Each row's tag is its item key; the Edit row carries a null tag, so each list ends
            // in null.
            rows.add(content.getChildAt(i).getTag());
        }
        return rows;
    }

    @Test
    public void swipeOpensTheSavedItemsAndBackClosesThem() throws Exception {
        // Seeds the saved list before startHome, so the first read sees "music;clock;"; the
        // trailing separator adds no row, as the three-entry assert shows.
        RuntimeEnvironment.getApplication().getSharedPreferences("sidebar_pref_name", Context.MODE_PRIVATE).edit()
                .putString("sidebar_list_cfg", "music;clock;").commit();
        Launcher launcher = StartLauncher.startHome();
        StartLauncher.twoFingers(launcher.getDragLayer(), 2, 300, 300, 300);
        SlidingMenu menu = open(launcher);
        // A scrollX of 0 on the above view means fully open; closed, it equals the sidebar's
        // width, as checked after back.
        assertEquals(0, menu.above.getScrollX());
        assertEquals(Arrays.asList("music", "clock", null), rows(menu));
        // Nine pixels above the content's bottom keeps the two-finger drag inside the last row.
        int y = menu.sidebar.contentLayout.getBottom() - 9;
        StartLauncher.twoFingers(menu, 9, y, 200, y);
        launcher.onBackPressed();
        idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(menu.sidebar.getWidth(), menu.above.getScrollX());
        // Only checks that some activity start was recorded during the test, not which one.
        assertTrue(shadowOf(launcher).getNextStartedActivity() != null);
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w480dp-h320dp-land") // a small phone turned
    public void toolboxRowOpensTheToolbox() throws Exception {
        Launcher launcher = StartLauncher.startHome();
        SlidingMenu menu = open(launcher);
        ViewGroup rows = (ViewGroup) menu.sidebar.contentLayout;
        // Indexes 4 and 5 must keep row 0's height on the short landscape screen.
        for (int i = 4; i < 6; i++) { // toolbox and Edit, not squeezed out
            assertEquals(rows.getChildAt(0).getHeight(), rows.getChildAt(i).getHeight());
        }
        // Finding the row by tag keeps the test independent of the toolbox row's position.
        StartLauncher.tap(menu.sidebar.findViewWithTag("toolbox"));
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ToolboxActivity.class.getName(), intent.getComponent().getClassName());
        // Fails if ToolboxActivity cannot be created from the intent the row sent.
        StartLauncher.start(ToolboxActivity.class, intent);
    }

    @Test
    public void editedOrderShowsAfterResume() throws Exception {
        // Keeping the controller lets the test pause and resume this same launcher around the
        // editor.
        var home = StartLauncher.home();
        Launcher launcher = home.get();
        SlidingMenu menu = open(launcher);
        ViewGroup content = (ViewGroup) menu.sidebar.contentLayout;
        StartLauncher.tap(content.getChildAt(content.getChildCount() - 1));
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // The resume at the end is what must refresh the rows.
        home.pause();
        var controller = Robolectric.buildActivity(SidebarEditActivity.class, intent).setup();
        SidebarEditActivity editor = controller.get();
        // The clock taken off and put back comes last.
        RecyclerView shown = editor.findViewById(R.id.sidebar_selected_list);
        RecyclerView hidden = editor.findViewById(R.id.sidebar_unselected_list);
        // Lets both RecyclerViews lay out their items before their children are read.
        idleMainLooper();
        StartLauncher.click(shown.getChildAt(0));
        assertEquals("weather", shown.getChildAt(0).getTag()); // gone at once
        hidden.getChildAt(0).performClick();
        // Scrolls so the shown list's last item is laid out among its children.
        shown.scrollBy(0, 999); // shown at once, last
        assertEquals("clock", shown.getChildAt(shown.getChildCount() - 1).getTag());
        editor = controller.recreate().get(); // a rotation keeps the edits
        editor.findViewById(R.id.sidebar_edit_save).performClick();
        assertTrue(editor.isFinishing());
        home.resume();
        // The edited order the resumed menu must show, with the clock moved last.
        assertEquals(Arrays.asList("weather", "calendar", "music", "toolbox", "clock", null), rows(menu));
    }
}
