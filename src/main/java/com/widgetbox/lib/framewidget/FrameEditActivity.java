package com.widgetbox.lib.framewidget;

import android.view.View;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.appcompat.app.AppCompatActivity;
import app.frame.FrameEditView;

/** The photo-frame widget editor. */
public class FrameEditActivity extends AppCompatActivity {

    /** Views of the screen. */
    public static final class FrameBinding {
        public View savingLayout;
        public TextView savingText;
    }

    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    private FrameBean frameBean;
    private FrameEditView editView;
    private FrameBinding frameBinding;

    public FrameBean currentFrameBean() {
        return frameBean;
    }

    public FrameEditView editView() {
        return editView;
    }

    public FrameBinding frameBinding() {
        return frameBinding;
    }
}
