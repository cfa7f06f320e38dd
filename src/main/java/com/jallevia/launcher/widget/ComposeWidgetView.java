package com.jallevia.launcher.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;
import androidx.profileinstaller.e;

import app.click2.StorageHolder;
import app.executor.BackgroundExecutor;
import fileutil.IoUtils;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.LauncherTaskRunnable;
import com.model.x.launcher.R;
import folder.FolderClickListener;
import launcherbase.BaseLauncher;
import launcherbase.ImagePickRequest;


/**
 * The compose (photo and text) widget of the desktop: a photo that the user picks by tapping it
 * and, in mode 1, a caption. A long press opens the mode dialog.
 */
public class ComposeWidgetView extends FrameLayout {
    static final String PREFS = "compose_widget";
    /** 0: the photo alone; 1: the photo with its caption. */
    public static int widgetMode;
    /** The photo is decoded at about this many pixels a side. */
    static final int PHOTO_SIZE = 512;
    public final ImageView photoView;
    public final TextView captionView;
    /** The desktop item this widget shows. */
    public int widgetId;

    public ComposeWidgetView(Context context) {
        this(context, null);
    }

    public ComposeWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.compose_widget, this);
        photoView = findViewById(R.id.compose_photo);
        captionView = findViewById(R.id.compose_caption);
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        widgetMode = prefs.getInt("mode", widgetMode);
        // Any type past 1 makes the listener bind the photo to a picked image.
        photoView.setOnClickListener(new FolderClickListener(photoView, this, 2));
        applyMode();
    }

    /** The desktop item this widget shows; its saved photo shows at once. */
    public void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
        String saved = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("compose_photo" + widgetId, null);
        Bitmap photo = saved == null ? null : IoUtils.loadBitmapFromUri(getContext(), Uri.parse(saved), PHOTO_SIZE, PHOTO_SIZE);
        // A photo deleted from the gallery since shows no name, as applyImage shows none for a photo that did not load.
        if (photo != null) {
            photoView.setImageBitmap(photo);
            captionView.setText(Uri.parse(saved).getLastPathSegment());
        }
        // A photo picked while the launcher was made again (a rotation) waits under this widget's key until now.
        registerPicker(photoView, this);
    }

    /** The mode is one for all compose widgets: each shows the mode that any one's sheet picks. */
    private final SharedPreferences.OnSharedPreferenceChangeListener modeListener = (prefs, key) -> {
        widgetMode = prefs.getInt("mode", widgetMode);
        applyMode();
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).registerOnSharedPreferenceChangeListener(modeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(modeListener);
        super.onDetachedFromWindow();
    }

    /** The widget's mode sheet (its quick action on the desktop). */
    public void showSettings() {
        new ComposeWidgetBottomDialogFragment().show(((FragmentActivity) getContext()).getSupportFragmentManager(), PREFS);
    }

    /** Shows or hides the caption for the current mode. */
    public void applyMode() {
        captionView.setVisibility(widgetMode == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * Picks a photo for imageView through the launcher's pending image pick (StorageHolder hands
     * the answer to it); the photo is loaded off the UI thread and shown by applyImage.
     */
    public static void bindResolver(ImageView imageView, ComposeWidgetView view) {
        registerPicker(imageView, view).launch(new PickVisualMediaRequest.Builder()
                .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
    }

    /** The picker's answer for this widget, under its own key: it reaches the widget also in a launcher made again meanwhile. */
    private static ActivityResultLauncher<PickVisualMediaRequest> registerPicker(ImageView imageView, ComposeWidgetView view) {
        Launcher host = (Launcher) view.getContext();
        return host.getActivityResultRegistry().register(PREFS + view.widgetId, new ActivityResultContracts.PickVisualMedia(), picked -> {
            BaseLauncher.imagePickRequests.put(host, new ImagePickRequest(uri -> {
                BaseLauncher.imagePickRequests.remove(host);
                if (uri == null) {
                    return;
                }
                BackgroundExecutor.execute(() -> {
                    Bitmap bitmap = IoUtils.loadBitmapFromUri(view.getContext(), uri, PHOTO_SIZE, PHOTO_SIZE);
                    view.post(new LauncherTaskRunnable(view, uri, bitmap, uri.getLastPathSegment(), imageView, 1));
                });
            }));
            new StorageHolder((Object) host, 0).onActivityResult(picked);
        });
    }

    /** Shows the loaded image with str as its caption, and keeps its uri for the next start. */
    public static void applyImage(ComposeWidgetView view, Uri uri, Bitmap bitmap, String str, ImageView imageView) {
        if (bitmap == null) {
            return;
        }
        new e(24, imageView, bitmap).run();
        view.captionView.setText(str);
        view.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("compose_photo" + view.widgetId, uri.toString()).apply();
    }
}
