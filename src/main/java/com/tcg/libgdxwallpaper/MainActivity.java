/*
 * Particle wallpaper screen. onCreate builds a ParticleStage whose source is the saved
 * "firework_bg_url" preference, wires the set button and a background picker, and posts a libGDX
 * setup task to the main thread. A picked picture is copied into the app's files, passed to a
 * TaskRunnable and then shown in the preview through a WallpaperLoadTask that reads the stage's
 * sourcePath. startLiveWallpaper opens the system chooser under requestCode, and onActivityResult
 * shows a success toast if pendingSuccess is set and this app's wallpaper is active.
 */
package com.tcg.libgdxwallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.click.MultiCallbackHolder;
import app.click2.ActionClickListener2;
import app.core.TaskRunnable;
import app.task.DispatchRunnable;
import app.wallpaper.WallpaperLoadTask;

import com.model.x.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import livewallpaper.LibgdxHolder;
import particles.ParticleStage;

/** The particle live wallpaper screen: its background picture, a preview of it, and "set". */
public class MainActivity extends AppCompatActivity {

    /** The libGDX renderer of the wallpaper. */
    public static final class Renderer {
        public ParticleStage stage;
    }

    /** The preview of the wallpaper on this screen. */
    public static final class Preview {
        public ImageView view;

        /** Shows the item (a picture path); animate fades it in. */
        public void load(Object item, boolean animate) {
            // A null item leaves the current picture.
            if (item == null) {
                return;
            }
            // decodeFile returns null for an unreadable file, which clears the view.
            view.setImageBitmap(BitmapFactory.decodeFile(String.valueOf(item)));
            if (animate) {
                // Starts transparent and fades to opaque over 300 ms.
                view.setAlpha(0f);
                view.animate().alpha(1f).setDuration(300L).start();
            }
        }
    }

    /** Holds the preview. */
    public static final class PreviewHolder {
        public final Preview preview = new Preview();
    }

    /**
     * Static so the static startLiveWallpaper and onActivityResult match the same code.
     */
    public static int requestCode = 1;
    public final Renderer renderer = new Renderer();
    public final PreviewHolder previewHolder = new PreviewHolder();
    public boolean pendingSuccess;
    public boolean previewStarted;
    public ActivityResultLauncher<String> backgroundPicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.effects_libgdx);
        previewHolder.preview.view = findViewById(R.id.libgdx_preview);
        renderer.stage = new ParticleStage();
        // Null when no background has been saved yet.
        renderer.stage.setSource(PreferenceManager.getDefaultSharedPreferences(this).getString("firework_bg_url", null), false);
        findViewById(R.id.libgdx_set).setOnClickListener(new ActionClickListener2(this, 9));
        // Registered in onCreate because a result launcher has to be registered before the
        // activity starts.
        backgroundPicker = registerForActivityResult(new ActivityResultContracts.GetContent(), this::onBackgroundPicked);
        findViewById(R.id.libgdx_background).setOnClickListener(v -> backgroundPicker.launch("image/*"));
        // Posted, so it runs after onCreate returns.
        new Handler(Looper.getMainLooper()).post(new DispatchRunnable(new LibgdxHolder(this), 10));
    }

    /** The picked picture is copied into the app's files and becomes the background (TaskRunnable type 4). */
    public void onBackgroundPicked(Uri uri) {
        // GetContent hands back null when the user cancels.
        if (uri == null) {
            return;
        }
        // A timestamped name gives each pick its own file, e.g. firework_bg_<millis>.png.
        File file = new File(getFilesDir(), "firework_bg_" + System.currentTimeMillis() + ".png");
        // try-with-resources closes both streams, also when copying fails.
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            // Any failure stops here, so neither the TaskRunnable nor the preview runs.
            e.printStackTrace();
            return;
        }
        new TaskRunnable(4, new MultiCallbackHolder(this, 0), file.getAbsolutePath()).run();
        // Comes after the path is passed on, since the preview loads whatever sourcePath the stage
        // holds then.
        startPreview(this);
    }

    @Override
    protected void onActivityResult(int code, int resultCode, Intent data) {
        super.onActivityResult(code, resultCode, data);
        // All three must hold: the result is the chooser's, a set was pending, and this app's
        // wallpaper is now active.
        if (code == requestCode && pendingSuccess && isWallpaperSet()) {
            // Cleared so the toast shows once for each pending set.
            pendingSuccess = false;
            Toast.makeText(this, R.string.set_up_live_wallpaper_successfully, Toast.LENGTH_LONG).show();
        }
    }

    /** Whether this app's live wallpaper is the current wallpaper. */
    public boolean isWallpaperSet() {
        WallpaperInfo info = WallpaperManager.getInstance(this).getWallpaperInfo();
        // getWallpaperInfo is null when the current wallpaper is not a live one.
        return info != null && getPackageName().equals(info.getPackageName());
    }

    /** Opens the system's live wallpaper list, where the user sets the wallpaper. */
    public static void startLiveWallpaper(MainActivity activity) {
        // The result comes back to onActivityResult under requestCode.
        activity.startActivityForResult(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), requestCode);
    }

    /** Shows the background picture in the preview (TaskRunnable type 10). */
    public static void startPreview(MainActivity activity) {
        // The owner carries the activity for the load task.
        WallpaperLoadTask.Owner owner = new WallpaperLoadTask.Owner();
        owner.target = activity;
        // run is called directly, so the load starts on the calling thread.
        new app.task.TaskRunnable(new WallpaperLoadTask(owner, activity.renderer.stage.sourcePath), 10).run();
    }
}
