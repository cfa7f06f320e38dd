/*
 * Covers the video-clip flow. The video wallpaper's settings activity, read from its service
 * metadata, opens a video picker, and the picked URI is passed on to VideoClipActivity. Other
 * tests open the clip screen directly through openClip. They check that an out-of-range clip is
 * refused and that a MultiCallbackHolder reports progress and failure through that screen's
 * binding.
 */
package com.videoclip;

import static com.jallevia.launcher.StartLauncher.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.widget.TextView;

import app.click.MultiCallbackHolder;

import com.gallery.imageselector.VideoSelectorActivity;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import livewallpaper.VideoWallpaperService;

@RunWith(RobolectricTestRunner.class)
public class VideoClipJobsTest {

    @Test
    public void theVideoWallpapersSettingsPickAVideoThatOpensInTheClipScreen() throws Exception {
        // The system's live-wallpaper screen offers the video wallpaper's settings.
        Context context = getApplication();
        // Restricting the intent to VideoWallpaperService's class finds its manifest entry.
        // GET_META_DATA lets WallpaperInfo read the wallpaper metadata, and get(0) throws if no
        // such service is declared.
        ResolveInfo service = context.getPackageManager().queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE)
                        .setClassName(context, VideoWallpaperService.class.getName()), PackageManager.GET_META_DATA).get(0);
        String settings = new WallpaperInfo(context, service).getSettingsActivity();
        // The settings name is resolved in the app's own package, and the cast fails unless it
        // names MainActivity.
        MainActivity main = (MainActivity) start(MainActivity.class, new Intent().setClassName(context, settings));
        main.findViewById(R.id.pick_video).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(VideoSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(1001, pick.requestCode);

        Uri video = Uri.parse("content://media/external/video/media/7");
        // Delivers RESULT_OK with the video URI, as if the picker had answered. Robolectric
        // matches this to request code 1001 through the same intent.
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(video));
        Intent clip = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoClipActivity.class.getName(), clip.getComponent().getClassName());
        assertEquals(video, clip.getData());
    }

    /**
     * Opens the clip screen on a content URI that has no metadata registered in these tests.
     */
    private VideoClipActivity openClip() {
        Intent intent = new Intent(getApplication(), VideoClipActivity.class)
                .setData(Uri.parse("content://media/external/video/media/7"));
        return start(VideoClipActivity.class, intent);
    }

    @Test
    public void aClipOutsideThreeToThirtySecondsIsRefused() {
        VideoClipActivity clip = openClip();
        // The range the screen starts with is expected to fall outside three to thirty seconds, so
        // Clip shows a toast and leaves the loading mask hidden.
        clip.findViewById(R.id.clip).performClick();
        assertEquals(clip.getString(R.string.toast_time_not_correct), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, clip.clipBinding().loadingMask.getVisibility());
    }

    @Test
    public void theClipShowsItsProgressAndItsFailure() {
        VideoClipActivity clip = openClip();
        clip.clipBinding().loadingMask.setVisibility(View.VISIBLE);
        MultiCallbackHolder callback = new MultiCallbackHolder(clip, 17);
        // A fraction of 0.42 is expected to appear as 42%, that is, multiplied by 100 with a
        // percent sign.
        callback.showVideoProgress(0.42);
        assertEquals("42%", ((TextView) clip.clipBinding().progressView).getText().toString());
        callback.onVideoClipError(new IllegalStateException("no video track"));
        assertEquals(View.GONE, clip.clipBinding().loadingMask.getVisibility());
        assertEquals(clip.getString(R.string.video_clip_fail), ShadowToast.getTextOfLatestToast());
        // A clip of a file that is not there fails the same way.
        clip.clipBinding().loadingMask.setVisibility(View.VISIBLE);
        // This request names a source path that does not exist and uses the same callback holder.
        // The check below expects the mask hidden again, just as after the direct error call.
        videoclip.VideoRequest none = new videoclip.VideoRequest("/none.mp4", "/out.mp4");
        none.callback = callback;
        new com.facebook.ads.g(none, 11).run();
        assertEquals(View.GONE, clip.clipBinding().loadingMask.getVisibility());
    }
}
