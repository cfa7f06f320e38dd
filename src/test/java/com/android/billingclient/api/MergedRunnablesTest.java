/*
 * Checks that AppRecommendActivity sets a downloaded image as its content background when
 * BitmapPoolAdapter delivers the image's key. While the file is missing no background is set; once
 * an 8 by 4 PNG is saved at the path RecentAppsStore gives for the key, the background's intrinsic
 * width is 8. NATIVE graphics mode makes bitmaps decode to their real dimensions.
 */
package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.graphics.Bitmap;
import android.view.View;

import app.billing.BitmapPoolAdapter;
import app.store.RecentAppsStore;

import com.da.config.activity.AppRecommendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** The app jobs kept in the billing package's runnables (m0_2). */
@RunWith(RobolectricTestRunner.class)
public class MergedRunnablesTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theRecommendScreenShowsItsAppsDownloadedResource() throws Exception {
        AppRecommendActivity screen = Robolectric.buildActivity(AppRecommendActivity.class).setup().get();
        screen.appInfo.key = "big_resource.png";
        View content = screen.findViewById(android.R.id.content);
        // Not downloaded: nothing to show.
        new BitmapPoolAdapter(4, screen, screen).back("big_resource.png");
        // Idling the main looper lets any work the callback posted run before the background is
        // read.
        idleMainLooper();
        assertNull(content.getBackground());

        File file = RecentAppsStore.getFile(screen, "big_resource.png");
        // The parent directory may not exist yet, so it is created before savePng writes the file.
        file.getParentFile().mkdirs();
        com.jallevia.launcher.StartLauncher.savePng(Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888), file);
        new BitmapPoolAdapter(4, screen, screen).back("big_resource.png");
        idleMainLooper();
        assertEquals(8, content.getBackground().getIntrinsicWidth());
    }}
