package app.framesave;

import android.view.View;

import androidx.browser.trusted.d;

import app.frame.FrameEditView;

import com.widgetbox.lib.framewidget.AddImageView;

import java.util.ArrayList;

/** Renders an edited photo frame to its save path, then runs {@code onSaved}. */
public final class SaveFrameTask implements Runnable {
    public final FrameEditView editView;
    public final View background;
    public final d onSaved;
    public final ArrayList<AddImageView> imageViews;

    public SaveFrameTask(FrameEditView editView, View background, d onSaved, ArrayList<AddImageView> imageViews) {
        this.editView = editView;
        this.background = background;
        this.onSaved = onSaved;
        this.imageViews = imageViews;
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("pending");
    }
}
