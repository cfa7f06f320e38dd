package app.theme.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.util.FlowLayout;

/** The confirm button of the theme filter popup. */
public final class FilterConfirmListener implements View.OnClickListener {
    public final NewThemeTabActivity activity;
    public final FlowLayout style;
    public final FlowLayout shape;
    public final FlowLayout color;
    public final FlowLayout life;
    public final PopupWindow popup;

    public FilterConfirmListener(NewThemeTabActivity activity, FlowLayout style, FlowLayout shape, FlowLayout color, FlowLayout life, PopupWindow popup) {
        this.activity = activity;
        this.style = style;
        this.shape = shape;
        this.color = color;
        this.life = life;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        throw new UnsupportedOperationException("pending");
    }
}
