package calendar;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * The schedule list of a calendar widget: one event per row, not scrollable (the widget shows at
 * most the rows that fit).
 */
public final class ScheduleLayoutManager extends LinearLayoutManager {
    public final CalendarWidget widget;

    public ScheduleLayoutManager(CalendarWidget widget, Context context) {
        super(context);
        this.widget = widget;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
