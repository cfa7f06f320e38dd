package photowidget;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.jallevia.launcher.GalleryResultCallback;
import com.jallevia.launcher.Launcher;
import com.model.x.launcher.R;

import fileutil.IoUtils;

import media.MediaPicker;

/**
 * The desktop's gallery widget: shows the one photo that the user picked. A tap opens the photo
 * picker; GalleryResultCallback hands the pick back through Launcher.osGalleryWidget.
 */
public class GalleryWidgetHolder extends FrameLayout {
    static final String PREFS = "os_photo_widget";
    public final ImageView imageView;
    /** The desktop item this widget shows. */
    public int widgetId;

    public GalleryWidgetHolder(Context context) {
        this(context, null);
    }

    public GalleryWidgetHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(v -> MediaPicker.pickMedia(new PickVisualMediaRequest.Builder(),
                ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE, registerPicker()));
    }

    /** The desktop item this widget shows; its saved photo shows at once. */
    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
        String saved = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("gallery_uri" + widgetId, null);
        if (saved != null) {
            imageView.setImageBitmap(load(getContext(), Uri.parse(saved)));
        }
        // A photo picked while the launcher was made again (a rotation) waits under this widget's key until now.
        registerPicker();
    }

    /** The picker's answer for this widget reaches it (Launcher.osGalleryWidget), also in a launcher made again meanwhile. */
    private ActivityResultLauncher<PickVisualMediaRequest> registerPicker() {
        Launcher launcher = (Launcher) getContext();
        return launcher.getActivityResultRegistry().register("os_gallery_widget" + widgetId,
                new ActivityResultContracts.PickVisualMedia(), result -> {
                    launcher.osGalleryWidget = this;
                    new GalleryResultCallback(launcher).onActivityResult(result);
                });
    }

    static Bitmap load(Context context, Uri uri) {
        int size = context.getResources().getDimensionPixelSize(R.dimen.photo_widget_size);
        return IoUtils.loadBitmapFromUri(context, uri, size, size);
    }

    /** Shows the picked photo and keeps it for the next start. */
    public void setImageUri(Uri uri) {
        imageView.setImageBitmap(load(getContext(), uri));
        getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("gallery_uri" + widgetId, uri.toString()).apply();
    }
}
