package calendar;

import java.util.Comparator;

/**
 * Orders schedule rows by start time, earliest first.
 */
public final class EventComparator implements Comparator<EventItem> {

    @Override
    public int compare(EventItem a, EventItem b) {
        return Long.compare(a.startTime, b.startTime);
    }
}
