/*
 * Exercises click and job handlers on the wallpaper picker's info button, the wallpaper tabs' 3D
 * entry, a native ad root and the mine-wallpaper view's theme export. The picker and tab tests
 * start real activities and read the toast, dialog or broadcast they produce. The last test swaps
 * in anonymous Resources and ContextWrapper subclasses so the export reads 2000 zero bytes as if
 * from an installed theme package.
 */
package app.ui.action;

import static com.jallevia.launcher.StartLauncher.start;
import static com.jallevia.launcher.StartLauncher.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.da.config.view.NativeRootView;
import com.facebook.ads.g;
import com.model.x.launcher.R;
import com.welrovan.theme.store.MineWallpaperView;
import com.welrovan.theme.store.StoreJobsTest;
import com.welrovan.theme.store.WallpaperTabActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The shared case classes' cases their screens now register. */
@RunWith(RobolectricTestRunner.class)
public class CaseJobsTest {

    @Test
    public void pickerInfoShowsTheChosenWallpaper() throws Exception {
        // Saved before the picker starts so it is the first tile.
        StoreJobsTest.saveWallpaper("dawn.png");
        WallpaperPickerActivity picker = start(WallpaperPickerActivity.class);
        picker.findViewById(R.id.wp_picker_info_button).performClick();
        // Before a tile is chosen the info button only toasts the no-picture message.
        assertEquals(picker.getString(R.string.info_pic_null), ShadowToast.getTextOfLatestToast());
        picker.tileContainer.getChildAt(0).performClick();
        picker.findViewById(R.id.wp_picker_info_button).performClick();
        View info = ShadowAlertDialog.getLatestDialog().findViewById(R.id.info_pic_title);
        assertEquals("dawn.png", ((TextView) info).getText().toString());
        // The dialog's width and height fields show the saved image's dimensions.
        assertEquals("36", ((TextView) info.getRootView().findViewById(R.id.info_pic_width)).getText().toString());
        View root = info.getRootView();
        assertEquals("64", text(root.findViewById(R.id.info_pic_height)));
        assertEquals(19, text(root.findViewById(R.id.info_pic_time)).length());
        assertEquals("Picture info", text(root.findViewById(androidx.appcompat.R.id.alertTitle)));
        assertTrue(text(root.findViewById(R.id.info_pic_size)).endsWith("kb"));
    }

    @Test
    public void wallpaperTabs3dEntryAsksForTheThreeDWallpapers() {
        WallpaperTabActivity tabs = start(WallpaperTabActivity.class);
        tabs.findViewById(R.id.store_3d_button).performClick();
        Application app = getApplication();
        // The last broadcast sent, not the first, is the one this click produced.
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("open_wallpaper3d", sent.getAction());
        // The broadcast is addressed to this app's own package.
        assertEquals(app.getPackageName(), sent.getPackage());
    }

    @Test
    public void nativeAdCloseHidesTheAdAndMineWallpapersExportTheInstalledThemes() {
        Application app = getApplication();
        NativeRootView ad = new NativeRootView(app);
        // Clicking through MultiActionClickListener hides the ad view.
        new MultiActionClickListener(ad, 10).onClick(ad);
        assertEquals(View.GONE, ad.getVisibility());
        // getIdentifier returning 1 makes every lookup succeed, getString names the resource
        // "wallpaper", and openRawResource yields 2000 zero bytes for the export to copy.
        Resources theme = new Resources(app.getAssets(), null, null) {
            public int getIdentifier(String name, String type, String pkg) { return 1; }
            public String getString(int id) { return "wallpaper"; }
            public InputStream openRawResource(int id) { return new ByteArrayInputStream(new byte[2000]); }
        };
        // createPackageContext is overridden so the theme package resolves and hands back the
        // replaced resources.
        MineWallpaperView mine = new MineWallpaperView(new ContextWrapper(app) {
            public Context createPackageContext(String pkg, int flags) {
                return new ContextWrapper(app) { public Resources getResources() { return theme; } };
            }
        });
        new g(mine, 8).run();
        // The first exported theme is flagged built-in and its output file holds all 2000 bytes.
        assertTrue(mine.themes.get(0).builtIn);
        assertEquals(2000, new File(mine.themes.get(0).outputPath).length());
    }
}
