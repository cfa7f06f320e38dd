/*
 * Builds the frame editor from a FrameBean parsed with Gson from an intent extra and wires it to
 * the edit view, the presenter and the saving overlay. Each redraw is posted as a DispatchRunnable
 * of kind 15 around a FrameHolder. The presenter is told once after setup and again after each
 * crop result. A crop result fills every slot whose crop URI is the Uri.EMPTY placeholder. A
 * cancelled or empty result instead drops those slots.
 */
package com.widgetbox.lib.framewidget;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import app.click.ActionClickListener2;
import app.click.ClickStamp;
import app.frame.FrameEditView;
import app.task.DispatchRunnable;
import com.google.gson.Gson;
import com.model.x.launcher.R;
import frameedit.FrameWidgetPresenter;
import framewidget.FrameHolder;
import java.util.Map;

/**
 * Edits a photo-frame widget: the frame (extra "extra_frame_bean", its JSON) with a photo in each
 * slot; tapping a slot picks and crops a photo, and save renders the frame to a file named for
 * the widget (extra "appWidgetId").
 */
public class FrameEditActivity extends AppCompatActivity {
    /**
     * Holds the saving overlay and its text, which the save flow reads through frameBinding().
     */
    public static final class FrameBinding {
        public View savingLayout;
        public TextView savingText;
    }

    public ActivityResultLauncher<PickVisualMediaRequest> pickImageLauncher;
    private FrameBean frameBean;
    private FrameEditView editView;
    private FrameBinding frameBinding;
    private FrameWidgetPresenter presenter;

    public FrameBean currentFrameBean() {
        return frameBean;
    }

    public FrameEditView editView() {
        return editView;
    }

    public FrameBinding frameBinding() {
        return frameBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_edit_activity);
        String json = getIntent().getStringExtra("extra_frame_bean");
        // With no extra, frameBean stays null; the presenter then gets null and onActivityResult
        // ignores every result.
        frameBean = json == null ? null : new Gson().fromJson(json, FrameBean.class);
        editView = findViewById(R.id.frame_edit_view);
        // An appWidgetId of 42 gives "frame_widget_42.png"; a missing extra reads as 0, which
        // gives "frame_widget_0.png".
        editView.savePath = "frame_widget_" + getIntent().getIntExtra("appWidgetId", 0) + ".png";
        presenter = findViewById(R.id.frame_presenter);
        presenter.frameInfo = frameBean;
        presenter.cropImageView = findViewById(R.id.frame_crop);
        frameBinding = new FrameBinding();
        frameBinding.savingLayout = findViewById(R.id.frame_saving);
        frameBinding.savingText = findViewById(R.id.frame_saving_text);
        // The launcher must be registered here in onCreate, before the activity starts, as the
        // Activity Result API requires.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ClickStamp(this, 7)::onActivityResult);
        // 10 is ACTION_LIVECARD_SAVE, which the listener's else branch serves: it saves the frame.
        findViewById(R.id.frame_save).setOnClickListener(new ActionClickListener2(this, 10));
        // Posting runs the draw on the main thread after onCreate returns, once the presenter is
        // attached.
        presenter.post(new DispatchRunnable(new FrameHolder(presenter), 15));
    }

    /** A cropped photo (request 24317) fills the slot that waits for it; the frame redraws. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 24317 || frameBean == null) {
            return;
        }
        // The result is null when the crop was cancelled or came back without data.
        Uri crop = resultCode == RESULT_OK && data != null ? data.getParcelableExtra("selected_crop_photo_path") : null;
        for (Map.Entry<Integer, Uri> slot : frameBean.frame_item_crop.entrySet()) {
            // This is an identity test, so only the Uri.EMPTY instance itself marks a waiting
            // slot.
            if (slot.getValue() == Uri.EMPTY) {
                slot.setValue(crop);
            }
        }
        // Removing through the values view deletes whole map entries. With slots {0: A, 1: EMPTY},
        // a cancel leaves {0: A}, and a crop C gives {0: A, 1: C}.
        frameBean.frame_item_crop.values().removeIf(uri -> uri == null);
        presenter.post(new DispatchRunnable(new FrameHolder(presenter), 15));
    }
}
