/*
 * Each listener is bound to one slot index. On a tap it puts Uri.EMPTY for that slot into
 * frameInfo.frame_item_crop, and when the presenter's context is a FrameEditActivity it launches
 * that activity's image-only picker.
 */
package framewidget;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;

import com.widgetbox.lib.framewidget.FrameEditActivity;

import frameedit.FrameWidgetPresenter;
import media.MediaPicker;

/** Tap on photo slot index of a photo-frame widget: the slot waits for a picked photo. */
public class FrameItemClickListener implements View.OnClickListener {
    public final FrameWidgetPresenter presenter;
    public final int index;

    public FrameItemClickListener(FrameWidgetPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        presenter.frameInfo.frame_item_crop.put(index, Uri.EMPTY);
        // In any other context the slot is still marked, but no picker opens.
        if (presenter.context instanceof FrameEditActivity) {
            MediaPicker.pickMedia(new PickVisualMediaRequest.Builder(), ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE,
                    ((FrameEditActivity) presenter.context).pickImageLauncher);
        }
    }
}
