package app.framesave;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.browser.trusted.FrameSavedRunnable;

import app.frame.FrameEditView;

import com.widgetbox.lib.framewidget.AddImageView;
import com.widgetbox.lib.framewidget.FrameEditActivity;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

/** Renders an edited photo frame to its save path, then runs {@code onSaved} once it is saved. */
public final class SaveFrameTask implements Runnable {
    public final FrameEditView editView;
    public final View background;
    public final FrameSavedRunnable onSaved;
    public final ArrayList<AddImageView> imageViews;

    public SaveFrameTask(FrameEditView editView, View background, FrameSavedRunnable onSaved, ArrayList<AddImageView> imageViews) {
        this.editView = editView;
        this.background = background;
        this.onSaved = onSaved;
        this.imageViews = imageViews;
    }

    /** Draws the frame (its slots already unselected) into a PNG under the app's files. */
    @Override
    public void run() {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, background.getWidth()), Math.max(1, background.getHeight()),
                Bitmap.Config.ARGB_8888);
        background.draw(new Canvas(bitmap));
        boolean saved = false;
        try (OutputStream out = background.getContext().openFileOutput(editView.savePath, 0)) {
            saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap.recycle();
        // A frame not saved (the storage full) is not given to the widget: the editor stays open, "Saving" hidden.
        editView.post(saved ? onSaved : () -> ((FrameEditActivity) editView.getContext()).frameBinding().savingLayout.setVisibility(View.GONE));
    }
}
