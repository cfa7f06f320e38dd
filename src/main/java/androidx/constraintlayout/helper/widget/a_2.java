package androidx.constraintlayout.helper.widget;

import android.view.View;

import app.click2.StorageHolder;
import calendar.CalendarWidget;
import com.jallevia.slidingmenu.lib.SidebarLayoutCustom;

/**
 * App runnables kept in one class in this package (not a constraintlayout
 * class); {@code kind} selects the job.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 24: {
                // The calendar widget's events are loaded: its month grid and day list redraw.
                CalendarWidget widget = (CalendarWidget) target;
                if (widget.dayAdapter != null) {
                    widget.dayAdapter.notifyDataSetChanged();
                }
                if (widget.scheduleAdapter != null) {
                    widget.scheduleAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 25:
                // Back from a sidebar page: the sidebar lays its saved entries out again.
                ((SidebarLayoutCustom) ((StorageHolder) target).target).build();
                return;
            default:
                // The result came back: the view that waited for it goes.
                ((View) target).setVisibility(View.GONE);
        }
    }
}
