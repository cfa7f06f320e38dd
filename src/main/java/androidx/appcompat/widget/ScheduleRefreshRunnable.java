/*
 * Redraws a calendar widget's schedule list by telling its adapter the data changed; target must
 * be a CalendarWidget or the cast throws.
 */
package androidx.appcompat.widget;

import calendar.CalendarWidget;

/**
 * A UI-thread task: kind 7 shows a calendar widget's freshly loaded events.
 */
public final class ScheduleRefreshRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public ScheduleRefreshRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        CalendarWidget widget = (CalendarWidget) target;
        // Without an adapter yet, the task does nothing.
        if (widget.scheduleAdapter != null) {
            widget.scheduleAdapter.notifyDataSetChanged();
        }
    }
}
