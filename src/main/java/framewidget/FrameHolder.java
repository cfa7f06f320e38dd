package framewidget;

import frameedit.FrameWidgetPresenter;

/** Renders the photo-frame widget of its presenter (DispatchRunnable type 15). */
public class FrameHolder {
    public final FrameWidgetPresenter presenter;

    public FrameHolder(FrameWidgetPresenter presenter) {
        this.presenter = presenter;
    }
}
