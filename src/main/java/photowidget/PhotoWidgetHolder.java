package photowidget;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.facebook.ads.g;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.PhotoResultCallback;
import com.model.x.launcher.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import media.MediaPicker;

/**
 * The desktop's photo widget: shows the picked photos in turn (a g of type 3, every 10 s), with
 * date and name. A tap opens the picker; PhotoResultCallback hands the picks back through
 * Launcher.osPhotoWidget.
 */
public class PhotoWidgetHolder extends FrameLayout {
    public List<String> paths = new ArrayList<>();
    public String currentPath;
    public int size;
    public ImageView imageView;
    public TextView dateView;
    public TextView nameView;
    /** The desktop item this widget shows. */
    public int widgetId;
    private final g rotateTask = new g(this, 3);

    public PhotoWidgetHolder(Context context) {
        this(context, null);
    }

    public PhotoWidgetHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.photo_widget, this);
        imageView = findViewById(R.id.photo_widget_image);
        dateView = findViewById(R.id.photo_widget_date);
        nameView = findViewById(R.id.photo_widget_name);
        size = getResources().getDimensionPixelSize(R.dimen.photo_widget_size);
        setOnClickListener(v -> MediaPicker.pickMedia(new PickVisualMediaRequest.Builder(),
                ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE, registerPicker()));
        post(rotateTask);
    }

    /** The desktop item this widget shows; its saved photos show in turn. */
    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
        String saved = getContext().getSharedPreferences(GalleryWidgetHolder.PREFS, Context.MODE_PRIVATE).getString("photo_paths" + widgetId, "");
        if (!saved.isEmpty()) {
            paths.addAll(Arrays.asList(saved.split("\n")));
        }
        // Photos picked while the launcher was made again (a rotation) wait under this widget's key until now.
        registerPicker();
    }

    /** The picker's answer for this widget reaches it (Launcher.osPhotoWidget), also in a launcher made again meanwhile. */
    private ActivityResultLauncher<PickVisualMediaRequest> registerPicker() {
        Launcher launcher = (Launcher) getContext();
        return launcher.getActivityResultRegistry().register("os_photo_widget" + widgetId,
                new ActivityResultContracts.PickMultipleVisualMedia(), result -> {
                    launcher.osPhotoWidget = this;
                    new PhotoResultCallback(launcher).onActivityResult(result);
                });
    }

    /** Takes the photos (Uris) that the user picked: copies them into the app's files and shows one. */
    public void setImages(List images) {
        File dir = new File(getContext().getFilesDir(), "photo_widget/" + widgetId);
        dir.mkdirs();
        List<String> copied = new ArrayList<>();
        for (Object image : images) {
            Uri uri = (Uri) image;
            String name = uri.getLastPathSegment();
            File file = new File(dir, name == null ? System.currentTimeMillis() + ".jpg" : new File(name).getName());
            try (InputStream in = getContext().getContentResolver().openInputStream(uri);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                copied.add(file.getAbsolutePath());
            } catch (IOException | NullPointerException e) {
                e.printStackTrace();
            }
        }
        if (copied.isEmpty()) {
            return;
        }
        // The copies of the photos it showed before and shows no more leave the app's files.
        paths.stream().filter(path -> !copied.contains(path)).forEach(path -> new File(path).delete());
        paths = copied;
        getContext().getSharedPreferences(GalleryWidgetHolder.PREFS, Context.MODE_PRIVATE).edit()
                .putString("photo_paths" + widgetId, TextUtils.join("\n", paths)).apply();
        removeCallbacks(rotateTask);
        post(rotateTask);
    }
}
