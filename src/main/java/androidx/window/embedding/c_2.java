/*
 * Routes the results of content pickers, a result listener and a ripple completion to the object
 * held in target, with kind choosing the receiver type. A picked uri is handled in one of three
 * ways. An edit screen either uses the uri directly or first copies its content into a cache file.
 * A motion screen decodes it into a bitmap and resets its point editor. A crop screen adds it as a
 * photo. Whatever the kind, onComplete drives a navigation controller to index 0.
 */
package androidx.window.embedding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.helper.widget.a_2;

import app.core.TaskRunnable;

import fileutil.IoUtils;

import com.welrovan.theme.store.RippleView;
import com.liveeffectlib.edit.EditActivity;
import com.liveeffectlib.picmotion.PicMotionActivity;
import com.liveeffectlib.picmotion.TextureCoordinateView;
import com.weather.widget.LiuDigtalClock;
import com.widgetbox.lib.framewidget.NewCropPhotoActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import motion.CoordinateListener;

import navigation.NavigationController;

import ripple.OnRippleCompleteListener;

import app.theme.ui.OnResultListener;

import views.ResultView;

/**
 * Dispatches on kind, and target holds an object whose type depends on it. Each method casts target
 * to one fixed type, so an instance is only valid for the callback that matches the kind it was
 * built with.
 */
public final class c_2 implements ActivityResultCallback, OnRippleCompleteListener, OnResultListener {
    public final int kind;
    public final Object target;

    public c_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // app.theme.ui.OnResultListener
    public void back(String str) {
        // A kind of 2 hands the result to the clock. Any other value treats target as a ResultView and
        // posts the work to the view's queue instead of running it inline.
        switch (this.kind) {
            case 2:
                LiuDigtalClock.onResultReceived((LiuDigtalClock) this.target, str);
                return;
            default:
                View view = (ResultView) this.target;
                view.post(new a_2(view, 27));
                return;
        }
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // Stays true when the target file already exists, so the copy still runs over it; only a
        // false return from createNewFile skips the copy, while an exception leaves it true and
        // the copy is tried anyway.
        boolean created = true;
        Uri uri = (Uri) obj;
        switch (this.kind) {
            // Kind 1 does nothing for a null uri. With pickType 0 it stores the uri and applies it
            // at once, pickType 1 copies the content first, and any other pickType ignores the
            // result.
            case 1:
                EditActivity activity = (EditActivity) target;
                if (uri != null) {
                    int pickType = activity.pickType;
                    if (pickType == 0) {
                        activity.selectedPath = "";
                        activity.selectedUri = uri;
                        activity.applySelection();
                    } else if (pickType == 1) {
                        try {
                            // The cache file is named by the current time in milliseconds, giving
                            // a name such as 123456789.png.
                            File file = new File(activity.getExternalCacheDir(), System.currentTimeMillis() + ".png");
                            InputStream input = activity.getContentResolver().openInputStream(uri);
                            if (!file.exists()) {
                                try {
                                    created = file.createNewFile();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (created) {
                                FileOutputStream output = null;
                                try {
                                    output = new FileOutputStream(file);
                                    // Copies in 256 KiB (262144-byte) chunks; a read of 0 or the
                                    // end marker -1 ends the loop.
                                    byte[] buffer = new byte[262144];
                                    while (true) {
                                        int read = input.read(buffer);
                                        if (read <= 0) {
                                            break;
                                        }
                                        output.write(buffer, 0, read);
                                    }
                                    input.close();
                                    output.flush();
                                    output.close();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                } finally {
                                    // Runs on every path out of the copy, so the stream is passed
                                    // to closeOutput even when write throws before close is
                                    // reached.
                                    IoUtils.closeOutput(output);
                                }
                            }
                            // Any exception from opening the file or stream lands in the outer
                            // catch and is dropped, so the delayed task below is not posted.
                            IoUtils.closeInput(input);
                            // Hands the cache file to a TaskRunnable on the activity's handler
                            // half a second later.
                            activity.handler.postDelayed(new TaskRunnable(0, activity, file), 500L);
                        } catch (Exception unused) {
                        }
                    }
                }
                return;
            // Kind 4 closes the motion screen on a null uri; otherwise it hides the placeholder
            // and hint and loads the image.
            case 4:
                PicMotionActivity motionActivity = (PicMotionActivity) target;
                if (uri != null) {
                    motionActivity.imageUri = uri;
                    motionActivity.binding.placeholderView.setVisibility(View.GONE);
                    motionActivity.binding.hintView.setVisibility(View.GONE);
                    try {
                        ParcelFileDescriptor descriptor = motionActivity.getContentResolver().openFileDescriptor(uri, "r");
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decodes the whole image at full size with default options; an
                        // IOException leaves sourceBitmap as it was and the steps below still run.
                        motionActivity.sourceBitmap = BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, options);
                        descriptor.close();
                    } catch (IOException unused) {
                    }
                    motionActivity.hasImage = true;
                    TextureCoordinateView textureCoordinateView = motionActivity.binding.coordinateView;
                    Bitmap src = motionActivity.sourceBitmap;
                    // Old points and the selection are cleared before the new bitmap is set, then
                    // the listener, cast to the motion activity, refreshes its controls.
                    textureCoordinateView.points.clear();
                    textureCoordinateView.selectedPoint = null;
                    textureCoordinateView.invalidate();
                    CoordinateListener listener = textureCoordinateView.listener;
                    if (listener != null) {
                        ((PicMotionActivity) listener).updateControls();
                    }
                    textureCoordinateView.bitmap = src;
                    textureCoordinateView.refreshBitmap();
                    motionActivity.binding.previewView.refresh();
                } else {
                    motionActivity.finish();
                }
                return;
            // Any kind other than 1 and 4 treats target as the crop screen and adds the single uri
            // as a one-element list.
            default:
                NewCropPhotoActivity cropActivity = (NewCropPhotoActivity) target;
                if (uri != null) {
                    ArrayList uris = new ArrayList();
                    uris.add(uri);
                    cropActivity.addPhotos(uris);
                    cropActivity.cropView.postInvalidate();
                }
                return;
        }
    }

    /**
     * Ignores kind and the ripple view: target must be a NavigationController, which is moved to
     * index 0.
     */
    @Override // ripple.OnRippleCompleteListener
    public void onComplete(RippleView rippleView) {
        ((NavigationController) this.target).select(0);
    }
}
