package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.model.x.launcher.R;
import com.welrovan.theme.store.config.ThemeConfigService;
import com.welrovan.theme.store.view.ThemeFeedView;
import com.welrovan.theme.store.view.WallpaperFeedView;

import java.io.File;
import java.util.function.BooleanSupplier;

import model.ThemeInfo;
import model.WallpaperItem2;
import prefs.PrefsHelper;
import server.LoopbackServer;
import server.StoreHandler;
import storage.StorageConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The jobs of the theme and wallpaper store, against the store's stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {
    private Application app;
    private String server;

    @Before
    public void serveStore() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = LoopbackServer.serve("/store", new StoreHandler(new File("stubs/server/store")));
        app.getSharedPreferences(ThemeConfigService.PREFS, Context.MODE_PRIVATE).edit()
                .putString(ThemeConfigService.KEY_SERVER, server).commit();
    }

    /** Runs the main looper until done holds (background loads post their results to it). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private KKStoreTabHostActivity openStore(String tab) {
        Intent intent = new Intent(app, KKStoreTabHostActivity.class).putExtra(KKStoreTabHostActivity.EXTRA_TAB, tab);
        return Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
    }

    @Test
    public void storeShowsTheServersThemes() throws Exception {
        KKStoreTabHostActivity store = openStore("THEME");
        View root = store.getWindow().getDecorView();
        waitFor(() -> shows(root, "Neon") && shows(root, "Ocean"));
        assertEquals(View.GONE, root.findViewById(R.id.feed_loading).getVisibility());
        assertEquals("Themes", store.toolbar.getTitle().toString());
    }

    @Test
    public void wallpaperTabShowsWallpapersMostLikedFirstAndIsRemembered() throws Exception {
        KKStoreTabHostActivity store = openStore("THEME");
        store.findViewById(R.id.wallpaper_tab).performClick();
        assertEquals(1, store.viewPager.getCurrentItem());
        WallpaperFeedView feed = (WallpaperFeedView) ((ViewGroup) store.viewPager).getChildAt(1);
        waitFor(() -> feed.items.size() == 2 && feed.binding.loadingView.getVisibility() == View.GONE);
        assertEquals("Forest", ((WallpaperItem2) feed.items.get(0)).name);
        assertEquals("WALLPAPER", PrefsHelper.get(store).getString("store_pref_file", "pref_last_display_tab", null));
    }

    @Test
    public void feedWithoutServerEndsEmpty() throws Exception {
        app.getSharedPreferences(ThemeConfigService.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        KKStoreTabHostActivity store = openStore("THEME");
        ThemeFeedView feed = (ThemeFeedView) ((ViewGroup) store.viewPager).getChildAt(0);
        waitFor(() -> feed.getBinding().loadingView.getVisibility() == View.GONE);
        assertEquals(0, feed.adapter.getItemCount());
    }

    @Test
    public void setScreenDownloadsAndSetsTheWallpaper() throws Exception {
        WallpaperItem2 item = new WallpaperItem2();
        item.name = "Dawn";
        item.url = server + "/store/wallpaper/dawn.png";
        WallpaperSetActivity screen = Robolectric.buildActivity(WallpaperSetActivity.class,
                new Intent(app, WallpaperSetActivity.class).putExtra("wallpaper_data", item)).setup().get();
        waitFor(() -> screen.progressBar.getVisibility() == View.GONE);
        assertTrue(new File(app.getFilesDir(), "wallpapers/dawn.png").isFile());
        WallpaperSetActivity.setWallpaper(Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888), "Dawn");
        screen.findViewById(R.id.wallpaper_set_button).performClick();
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void themeDownloadsUnzipsAndApplies() throws Exception {
        ThemeInfo theme = new ThemeInfo();
        theme.name = "Neon";
        theme.packageName = "com.welrovan.theme.Neon";
        theme.zipUrl = server + "/store/themes/Neon.zip";
        ThemeDownloadActivity screen = Robolectric.buildActivity(ThemeDownloadActivity.class,
                new Intent(app, ThemeDownloadActivity.class).putExtra("theme_data", theme)).setup().get();
        screen.downloadButton.performClick();
        waitFor(() -> screen.downloadButton.getState() == 2
                && new File(StorageConstants.ROOT_DIR + "Neon/wallpaper.jpg").isFile());
        assertEquals("Apply", screen.downloadButton.getLabel());

        screen.downloadButton.performClick();
        waitFor(screen::isFinishing);
        assertEquals("com.welrovan.theme.Neon", app.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
                .getString("theme_package_name", null));
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> (app.getPackageName() + ".ACTION_APPLY_THEME").equals(i.getAction())));
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
