package app.theme.ui;

import android.os.Message;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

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
        // The marked tag of each group becomes a filter; the themes holding all of them are
        // picked out by the activity's handler (message 6) before the popup closes, whose
        // dismiss listener redraws the grid.
        activity.selectedTags.clear();
        for (FlowLayout group : new FlowLayout[]{style, shape, color, life}) {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).isSelected()) {
                    activity.selectedTags.add(((TextView) group.getChildAt(i)).getText().toString());
                }
            }
        }
        activity.handler.dispatchMessage(Message.obtain(activity.handler, 6));
        popup.dismiss();
    }
}
