package framewidget;

import android.view.View;

import frameedit.FrameWidgetPresenter;

/** Tap on photo slot index of a photo-frame widget. */
public class FrameItemClickListener implements View.OnClickListener {
    public final FrameWidgetPresenter presenter;
    public final int index;

    public FrameItemClickListener(FrameWidgetPresenter presenter, int index) {
        this.presenter = presenter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        throw new UnsupportedOperationException("pending");
    }
}
