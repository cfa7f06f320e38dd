package androidx.activity;

import calendar.CalendarWidget;

/**
 * App runnables that R8 merged into one class placed in this package (not an androidx class);
 * {@code kind} selects the job.
 */
public final class h implements Runnable {
    public final Object target;
    public final int kind;

    public h(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18: {
                // The calendar widget has no events today: its list shows the single placeholder.
                CalendarWidget widget = (CalendarWidget) target;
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
