package androidx.constraintlayout.helper.widget;

import calendar.CalendarWidget;

/**
 * App runnables that R8 merged into one class placed in this package (not a constraintlayout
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
            default:
                throw new UnsupportedOperationException("pending");
        }
    }
}
