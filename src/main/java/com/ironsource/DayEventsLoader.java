package com.ironsource;

import calendar.CalendarWidget;

/**
 * A background task with a long argument: kind 1 loads a calendar widget's events of the day that
 * starts at value.
 */
public final class DayEventsLoader implements Runnable {
    public final Object target;
    public final long value;
    public final int kind;

    public DayEventsLoader(Object target, long value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        CalendarWidget.loadEvents((CalendarWidget) target, value);
    }
}
