/*
 * Runs a full clip under Robolectric. A small source file gets shadow metadata and an extractor
 * track, and an earlier clip is saved as the wallpaper path. The screen is then expected to write
 * a non-empty output, store its path in place of the old one, delete the old file and offer the
 * video wallpaper service. A second screen on an unreadable URI must survive a touch on its range
 * view.
 */
package com.videoclip;

import static com.jallevia.launcher.StartLauncher.start;
import static com.jallevia.launcher.StartLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata;

import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.model.x.launcher.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileDescriptor;
import java.nio.file.Files;

/** The clip screen's Clip button clips the whole chosen range on its executor. */
@RunWith(RobolectricTestRunner.class)
public class VideoClipRunJobsTest {
    @After
    public void forgetTheSource() {
        // Clears the metadata, tracks and descriptor transform registered in the shadow data
        // sources, so none of them carry into later tests.
        DataSource.reset();
    }

    @Test
    public void clipWritesTheChosenRangeAndMakesItTheVideoWallpaper() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File source = new File(app.getCacheDir(), "holiday.mp4");
        // Sixty-four zero bytes make the file exist and be non-empty.
        Files.write(source.toPath(), new byte[64]);
        Uri video = Uri.fromFile(source);
        DataSource meta = DataSource.toDataSource(app, video);
        // A duration of 10000 ms is expected to become the screen's end time, so the default range
        // covers the whole video.
        addMetadata(meta, MediaMetadataRetriever.METADATA_KEY_DURATION, "10000");
        addMetadata(meta, MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "300");
        addMetadata(meta, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640");
        addMetadata(meta, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360");
        addMetadata(meta, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        // The clip opens the source file: every descriptor is that file here.
        DataSource.setFileDescriptorTransform((fd, offset) -> source.getPath());
        // With the transform set, a data source built from any descriptor resolves to the source
        // path. That way this track is registered for the file the clip opens.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(new FileDescriptor()),
                MediaFormat.createVideoFormat("video/avc", 640, 360), new byte[]{1, 2, 3, 4});

        // An earlier clip, which the new one replaces as wallpaper.
        File old = Files.write(new File(app.getFilesDir(), "clip_1.mp4").toPath(), new byte[1]).toFile();
        // commit writes synchronously, so the old path is stored before the screen starts.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("video_wallpaper_path", old.getPath()).commit();
        VideoClipActivity clip = start(VideoClipActivity.class,
                new Intent(app, VideoClipActivity.class).setData(video));
        assertEquals(10000, clip.endTime);
        clip.findViewById(R.id.clip).performClick();
        assertTrue(clip.clipBinding().loadingMask.isShown());
        // Clipping runs on the screen's executor, so the test polls until the screen finishes.
        waitFor(clip::isFinishing);
        assertTrue(new File(clip.outputPath()).length() > 0);
        assertEquals(clip.outputPath(), PreferenceManager.getDefaultSharedPreferences(clip).getString("video_wallpaper_path", null));
        assertFalse(old.exists());
        // It is offered as the video wallpaper's service.
        Intent set = org.robolectric.Shadows.shadowOf(clip).getNextStartedActivity();
        assertEquals("livewallpaper.VideoWallpaperService", ((android.content.ComponentName) set.getParcelableExtra(
                android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)).getClassName());
        // A video whose length can't be read: a finger on its range crashed.
        android.view.View range = start(VideoClipActivity.class, new Intent(app, VideoClipActivity.class)
                .setData(Uri.parse("file:///x"))).findViewById(R.id.clip_range);
        range.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, range.getWidth() / 2f, 9, 0));
    }
}
