package calendar;

/**
 * One row of the calendar widget's schedule: a title, an optional "HH:mm - HH:mm" range, the
 * calendar colour and the start time used for sorting. A title-only item is the empty-day note.
 */
public final class EventItem {
    public final String title;
    public final String timeRange;
    public final String color;
    public final long startTime;

    public EventItem(String title, String timeRange, String color, long startTime) {
        this.title = title;
        this.timeRange = timeRange;
        this.color = color;
        this.startTime = startTime;
    }

    public EventItem(String title) {
        this(title, null, null, 0L);
    }
}
