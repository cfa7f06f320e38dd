/*
 * Checks the first taps on the theme download screen in two cases: offline with a prime theme, and
 * a theme whose folder already exists. Each test builds a ThemeInfo with open and starts the
 * screen through StoreJobsTest.downloadScreen. The network state is set on the ConnectivityManager
 * shadow, and outcomes are read from toasts, started intents and the WallpaperManager shadow.
 * Because a theme's folder under StorageConstants.ROOT_DIR decides whether the button downloads or
 * applies, each test clears or creates that folder first.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;

import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import storage.StorageConstants;
import model.ThemeInfo;

/** Store jobs of the shared case classes: the download's first tap. */
@RunWith(RobolectricTestRunner.class)
public class StoreCaseJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private ThemeDownloadActivity open(String name, boolean prime) {
        ThemeInfo theme = new ThemeInfo();
        theme.name = name;
        // The package is built from the name, so Neon gives com.welrovan.theme.Neon.
        theme.packageName = "com.welrovan.theme." + name;
        theme.isPrime = prime;
        return StoreJobsTest.downloadScreen(theme);
    }

    @Test
    public void offlineTheButtonOnlyTellsOfTheNetworkAndAPrimeThemeOpensThePrimeScreen() {
        // A Neon folder left by another test would make the button apply instead of download.
        StorageConstants.deleteDir(StorageConstants.ROOT_DIR + "Neon");
        ThemeDownloadActivity screen = open("Neon", true);
        // With no active network info, the click should only raise the network toast and start
        // nothing.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        screen.downloadButton.performClick();
        assertEquals(app.getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // A connected Wi-Fi network is set on the same shadow, so the next click gets past the
        // network check.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        screen.downloadButton.performClick();
        // Once connected, a prime theme tapped by a user who is not prime opens the prime screen
        // by its action, and the button stays in state 0.
        assertEquals("com.welrovan.PrimeActivity", shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(0, screen.downloadButton.getState());
    }

    @Test
    public void aDownloadedThemeWithoutAWallpaperIsAppliedAndTheScreenCloses() {
        // An existing folder makes the theme count as downloaded, so the two clicks below apply it
        // instead of fetching anything.
        new java.io.File(StorageConstants.ROOT_DIR + "Plain").mkdirs();
        try {
            ThemeDownloadActivity screen = open("Plain", false);
            screen.downloadButton.performClick();
            screen.downloadButton.performClick();
            assertTrue(screen.isFinishing());
            // The folder holds no wallpaper, so applying shows exactly one toast and leaves the
            // system wallpaper unset.
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals(app.getString(R.string.store_theme_applied), ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(android.app.WallpaperManager.getInstance(app)).getBitmap(android.app.WallpaperManager.FLAG_SYSTEM));
        } finally {
            // The tests share the theme folder: Mine counts what it holds.
            StorageConstants.deleteDir(StorageConstants.ROOT_DIR + "Plain");
        }
    }

}
