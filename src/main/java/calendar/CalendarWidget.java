/*
 * Shows a month grid and today's calendar events in a launcher widget. Each time the window
 * becomes visible, onWindowVisibilityChanged rebuilds dayCells for the current month and calls
 * updateData. updateData works out local midnight and passes it to refreshSchedule, which checks
 * the read-calendar permission and then hands loading to MediaListFactory. loadEvents queries the
 * calendar provider for that day, expands recurring rows with lib-recur, sorts the items and swaps
 * them into the shared events list under its lock before posting a UI refresh. onMeasure sets the
 * cell and row sizes used for layout, and a receiver registered while the widget is attached
 * replays the visible path when the date, time or time zone changes.
 */
package calendar;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.click2.ClickHandler;

import com.ironsource.DayEventsLoader;
import com.model.x.launcher.R;
import com.jallevia.launcher.CompatUtil;
import com.jallevia.launcher.Launcher;
import com.jallevia.launcher.PermissionHelper;
import com.jallevia.launcher.Utilities;
import com.jallevia.launcher.util.AppUtil;
import com.jallevia.widget.OSBasicWidget;
import media.MediaListFactory;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.dmfs.rfc5545.DateTime;
import org.dmfs.rfc5545.Duration;
import org.dmfs.rfc5545.recur.InvalidRecurrenceRuleException;
import org.dmfs.rfc5545.recur.RecurrenceRuleIterator;
import org.dmfs.rfc5545.recur.RecurrenceRule;

/**
 * A widget with a month grid (dayList over dayCells) and a schedule list (scheduleList over
 * events); the permission prompt doubles as the click target handled by onClick.
 */
public final class CalendarWidget extends OSBasicWidget implements View.OnClickListener {

    /**
     * Set to the current month's name in upper case each time the widget is shown; its measured
     * height is also subtracted from the grid height in onMeasure.
     */
    public TextView weekLabel;
    public TextView dayLabel;

    /**
     * scheduleList shows the loaded events and dayList shows the month grid built in
     * onWindowVisibilityChanged.
     */
    public RecyclerView scheduleList, dayList; // Schedule list

    public DayAdapter dayAdapter;
    public ScheduleAdapter scheduleAdapter; // Adapter for schedule
    // Permission prompt
    public TextView permissionView;

    /**
     * Both hold today's day of the month, set together each time the widget is shown; they stay 0
     * until it is first shown.
     */
    public int dayOfMonth = 0;
    public int selectedDay = 0;

    /**
     * Seven weekday letters followed by one string per grid slot, either blank or a day number; a
     * size above 42 means an extra week row, which onMeasure divides the grid height by.
     */
    public final ArrayList dayCells = new ArrayList<>();

    // data
    public final ArrayList events = new ArrayList<>();

    // parent view
    public View parentView;
    /**
     * Loaded once in init from the bundled font; only dayLabel is given it here.
     */
    public Typeface typeface;

    /**
     * Cell and row sizes in pixels, recomputed on each onMeasure and left at 0 until the first
     * measure.
     */
    public int cellWidth = 0;
    public int cellHeight = 0;
    public int rowHeight = 0;

    /**
     * The natural height of the inflated layout; onMeasure forces the widget to exactly this
     * height before enlarging it when cells must stay square.
     */
    public int headerHeight;

    /**
     * No attribute set is passed, so the widget is only built from code.
     */
    public CalendarWidget(Context context) {
        super(context, null);
    }

    public static void refreshOnUiThread(CalendarWidget calendarWidget) {
        calendarWidget.mLauncher.runOnUiThread(new androidx.constraintlayout.helper.widget.a_2(calendarWidget, 24));
    }

    /**
     * This accessor and the two below it all return the same mLauncher field, for code that holds
     * the widget but cannot reach the field directly.
     */
    public static Launcher getLauncher(CalendarWidget calendarWidget) {
        return calendarWidget.mLauncher;
    }

    public static Launcher getHostLauncher(CalendarWidget calendarWidget) {
        return calendarWidget.mLauncher;
    }

    public static Launcher getLauncherRef(CalendarWidget calendarWidget) {
        return calendarWidget.mLauncher;
    }

    @Override
    public void init() {
        super.init();
        mWidgetContainer.horizontalOffset = -1;
        mWidgetContainer.verticalOffset = -1;

        // The layout is inflated straight into mWidgetContainer, and every findViewById below
        // searches that inflated tree.
        LayoutInflater.from(mLauncher)
                .inflate(R.layout.widget_ios_calendar_layout4x2, mWidgetContainer);

        // A spec of 0 is UNSPECIFIED with size 0, so the container reports the height its content
        // wants; that value becomes headerHeight.
        mWidgetContainer.measure(0, 0);
        headerHeight = mWidgetContainer.getMeasuredHeight();

        parentView = findViewById(R.id.calendar_parent);
        weekLabel = (TextView) findViewById(R.id.calendar_week);
        dayLabel = (TextView) findViewById(R.id.calendar_day);
        permissionView = (TextView) findViewById(R.id.schedule_permission);

        typeface = Typeface.createFromAsset(mLauncher.getAssets(),
                "fonts/Aileron-Bold.ttf");
        // findViewById returns null when the layout has no such id, so the label is checked before
        // it is styled.
        final TextView label = dayLabel;
        if (label != null) {
            label.setTypeface(typeface);
        }

        scheduleList = (RecyclerView) findViewById(R.id.calendar_schedule);
        dayList = (RecyclerView) findViewById(R.id.calendar_day_rv);

        WeekLayoutManager weekLayoutManager = new WeekLayoutManager(getContext());
        // The adapter and layout managers are set before the first show, because
        // onWindowVisibilityChanged and onMeasure call notifyDataSetChanged on them.
        dayAdapter = new DayAdapter(this);
        dayList.setLayoutManager(weekLayoutManager);
        dayList.setAdapter(dayAdapter);

        scheduleAdapter = new ScheduleAdapter(this);
        ScheduleLayoutManager scheduleLayoutManager = new ScheduleLayoutManager(this, getContext());
        scheduleList.setLayoutManager(scheduleLayoutManager);
        scheduleList.setAdapter(scheduleAdapter);

        // The shared title row is hidden, because the month label takes its place.
        mWidgetTitleView.setVisibility(View.GONE);
        // A tap on the prompt reaches onClick, which requests the calendar permission.
        permissionView.setOnClickListener(this);
        // A tap makes it the weather screen's widget, redrawn when the weather changes.
        setOnClickListener(new ClickHandler(this, 3));
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.os_calendar);
    }

    /**
     * dayStart is the local midnight in milliseconds from updateData; it is passed on to the
     * loader, and loadEvents uses the same value as the start of its window.
     */
    public final void refreshSchedule(long dayStart) {
        // Before Marshmallow there are no runtime permissions, so the check and the prompt are
        // skipped entirely.
        if (Utilities.ATLEAST_MARSHMALLOW) {
            // Any result other than PERMISSION_GRANTED shows the prompt and skips loading.
            // Once granted, the prompt is detached and nulled, so it can never reappear for this
            // widget.
            if (PermissionHelper.checkReadCalendarPermission(getContext()) != PackageManager.PERMISSION_GRANTED) {
                View view = permissionView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                return;
            }
            View promptView = permissionView;
            if (promptView != null) {
                ViewGroup viewGroup = (ViewGroup) promptView.getParent();
                if (viewGroup != null) {
                    // The prompt is removed and nulled only when it still has a parent; a prompt
                    // without one keeps its reference.
                    viewGroup.removeView(permissionView);
                    permissionView = null;
                }
            }
        }
        // The actual loading is handed to MediaListFactory.execute with a DayEventsLoader built
        // from this widget and dayStart, plus a second object built from the widget.
        MediaListFactory.execute(new DayEventsLoader(this, dayStart, 1), new androidx.activity.result.a_2(this, 6));
    }

    /**
     * Builds the day's event items on the calling thread and publishes them into
     * calendarWidget.events, then posts one of two refresh runnables to the UI thread.
     */
    public static void loadEvents(CalendarWidget calendarWidget, long dayStart) {
        // Any exception in the body is caught and ignored, which leaves events unchanged and posts
        // no refresh.
        try {
            final ArrayList eventItems = new ArrayList<>();
            // These bind in order to the three placeholders: rrule != "0", dtstart >= dayStart,
            // dtend <= dayEnd, the next local midnight (not 24 h on when the clocks change), which
            // the loops' occurrences keep to as well. Recurring rows come back for any date and are
            // filtered in the loop. Rows with a null rrule match only through the date clause, since
            // a SQL comparison with NULL is never true.
            final Date today = new Date(dayStart);
            // The deprecated Date constructor rolls an overflowing day over in local time: for a
            // dayStart of 31 January at midnight, Date(year, 0, 32) gives 1 February at 00:00.
            final long dayEnd = new Date(today.getYear(), today.getMonth(), today.getDate() + 1).getTime();
            String[] selectionArgs = new String[]{"0", dayStart + "", dayEnd + ""};
            Calendar instance = Calendar.getInstance();
            instance.setTime(new Date());
            instance.set(Calendar.HOUR_OF_DAY, 8);
            instance.set(Calendar.MINUTE, 0);
            instance.set(Calendar.SECOND, 0);
            instance.set(Calendar.MILLISECOND, 0);
            // The column order here fixes the indices read below: 0 title, 1 color, 2 dtstart, 3
            // dtend, 4 rrule, 5 duration, 6 allDay.
            String[] projection = new String[]{"title", "calendar_color", "dtstart",
                    "dtend", "rrule", "duration", "allDay"};
            Cursor cursor;
            Cursor colorOsCursor;
            // From Android R the selection, its arguments and the sort order travel in a
            // query-argument Bundle; the keys are the string values of the ContentResolver
            // QUERY_ARG_SQL_* constants.
            if (Utilities.ATLEAST_R) {
                ContentResolver contentResolver = calendarWidget.getContext().getContentResolver();
                Bundle bundle = new Bundle();
                bundle.putString("android:query-arg-sql-selection",
                        "rrule != ? or (dtstart >= ? and dtend <= ? )");
                bundle.putStringArray("android:query-arg-sql-selection-args", selectionArgs);
                // Rows come back ordered by title, and that order decides which rows are kept once
                // the item limit is reached, before EventComparator reorders them.
                bundle.putString("android:query-arg-sql-sort-order", "title");
                cursor = CompatUtil.queryContent(contentResolver,
                        CalendarContract.Events.CONTENT_URI.buildUpon().build(), projection,
                        bundle);
                // Realme devices are also queried through the ColorOS calendar provider
                if ("realme".equalsIgnoreCase(Build.BRAND)) {
                    colorOsCursor = CompatUtil.queryContent(contentResolver,
                            Uri.parse("content://com.coloros.calendar/events").buildUpon().build(),
                            projection, bundle);
                } else {
                    colorOsCursor = null;
                }
            } else {
                // Older releases take the selection and sort order through the plain query
                // overload, with the same placeholders and arguments.
                cursor = calendarWidget.getContext().getContentResolver()
                        .query(CalendarContract.Events.CONTENT_URI, projection,
                                "rrule != ? or (dtstart >= ? and dtend <= ? )",
                                selectionArgs, "title");
                colorOsCursor = null;
            }
            if (cursor != null) {
                // A 24-hour pattern with a fixed English locale, so times read like 09:00 whatever
                // the device language is.
                final DateFormat simpleDateFormat = new SimpleDateFormat("HH:mm",
                        Locale.ENGLISH);
                while (cursor.moveToNext()) {
                    final String title = cursor.getString(0);
                    final String color = cursor.getString(1);
                    long startTime = cursor.getLong(2);
                    final long endTime = cursor.getLong(3);
                    final String rrule = cursor.getString(4);
                    final String duration = cursor.getString(5);
                    // An all-day event is stored from midnight UTC; its day starts at local midnight.
                    if (cursor.getInt(6) == 1) {
                        // Worked offset: at UTC+2, getOffset returns 7,200,000 ms, so midnight UTC
                        // moves back to 22:00 UTC of the previous day, which is local midnight.
                        startTime -= TimeZone.getDefault().getOffset(startTime);
                    }
                    new SimpleDateFormat("yyyy-MM-dd-HH:mm",
                            Locale.ENGLISH).format(new Date(startTime));
                    String format = null;
                    // Rows with an empty or null title are skipped without producing an item, so
                    // they do not count toward the limit.
                    if (!TextUtils.isEmpty(title)) {
                        if (TextUtils.isEmpty(rrule)) {
                            // A one-off row gets a range only if it starts strictly after
                            // midnight, has a length, and is not exactly 24 h long; a 09:00 to
                            // 10:30 meeting becomes "09:00 - 10:30", while a row starting at 00:00
                            // gets a null format.
                            if (startTime > dayStart && startTime != endTime && endTime - startTime != DateUtils.DAY_IN_MILLIS) {
                                format = simpleDateFormat.format(new Date(startTime)) + " - " + simpleDateFormat.format(new Date(endTime));
                            }
                        } else {
                            try {
                                // Parsing a malformed rule throws InvalidRecurrenceRuleException,
                                // which the catch below turns into skipping the row.
                                RecurrenceRule rule = new RecurrenceRule(rrule);
                                // An end given as a date (as all-day series have it) ends at that
                                // day's local midnight: lib-recur refuses a date end to a timed start.
                                if (rule.getUntil() != null && rule.getUntil().isAllDay()) {
                                    rule.setUntil(rule.getUntil().startOfDay().swapTimeZone(TimeZone.getDefault()));
                                }
                                // The series is anchored at the row's start in the device zone,
                                // after the all-day shift, so occurrences fall on local wall-clock
                                // times.
                                DateTime start = new DateTime(TimeZone.getDefault(), startTime);
                                RecurrenceRuleIterator iterator = rule.iterator(start);
                                // fastForward skips every occurrence before dayStart, so the next
                                // instance, if any, is the first one at or after midnight.
                                iterator.fastForward(dayStart);
                                final long next = iterator.hasNext() ? iterator.peekMillis() : Long.MIN_VALUE;
                                // A Long.MIN_VALUE next is treated as having no
                                // occurrence, and the row is dropped.
                                if (next != Long.MIN_VALUE) {
                                    // next() returns the instance that was just peeked; its start
                                    // replaces the series start below.
                                    final long nextStart = iterator.next().getTimestamp();
                                    // An occurrence counts only if it starts from dayStart on and
                                    // before dayEnd, the next midnight: 23 or 25 h after
                                    // dayStart on a day the clocks change.
                                    if (nextStart >= dayStart && nextStart < dayEnd) {
                                        if (!TextUtils.isEmpty(duration)) {
                                            // With no duration the item is still added, with no time range.
                                            final long eventEnd = eventEnd(nextStart, parseDuration(duration), cursor.getInt(6) == 1);
                                            format = simpleDateFormat.format(new Date(nextStart)) + " - " +
                                                    simpleDateFormat.format(new Date(eventEnd));
                                        }
                                        // The item carries today's occurrence time rather than the
                                        // series' first start, so sorting and display use today's
                                        // instance.
                                        startTime = nextStart;
                                    } else {
                                        continue;
                                    }
                                } else {
                                    continue;
                                }

                            } catch (InvalidRecurrenceRuleException | IllegalArgumentException ex) {
                                continue;
                            }
                        }
                        // format stays null when no range was worked out, so the item is shown
                        // with its title and no time.
                        eventItems.add(new EventItem(title, format, color, startTime));
                        // The limit is checked only after an add, and for this provider the list
                        // holds this provider's items alone.
                        if (eventItems.size() >= 5) {
                            break;
                        }
                    }
                }
                cursor.close();
            }

            // Rows from the second provider go through the same steps as the first loop and are
            // added to the same list.
            if (colorOsCursor != null) {
                final DateFormat simpleDateFormat = new SimpleDateFormat("HH:mm",
                        Locale.ENGLISH);
                while (colorOsCursor.moveToNext()) {
                    final String title = colorOsCursor.getString(0);
                    final String color = colorOsCursor.getString(1);
                    long startTime = colorOsCursor.getLong(2);
                    final long endTime = colorOsCursor.getLong(3);
                    final String rrule = colorOsCursor.getString(4);
                    final String duration = colorOsCursor.getString(5);
                    // An all-day event is stored from midnight UTC; its day starts at local midnight.
                    if (colorOsCursor.getInt(6) == 1) {
                        startTime -= TimeZone.getDefault().getOffset(startTime);
                    }
                    new SimpleDateFormat("yyyy-MM-dd-HH:mm",
                            Locale.ENGLISH);
                    String format = null;
                    if (!TextUtils.isEmpty(title)) {
                        if (TextUtils.isEmpty(rrule)) {
                            if (startTime > dayStart && startTime != endTime && endTime - startTime != DateUtils.DAY_IN_MILLIS) {
                                format = simpleDateFormat.format(new Date(startTime)) + " - " + simpleDateFormat.format(new Date(endTime));
                            }
                        } else {
                            try {
                                RecurrenceRule rule = new RecurrenceRule(rrule);
                                if (rule.getUntil() != null && rule.getUntil().isAllDay()) {
                                    rule.setUntil(rule.getUntil().startOfDay().swapTimeZone(TimeZone.getDefault()));
                                }
                                DateTime start = new DateTime(TimeZone.getDefault(), startTime);
                                RecurrenceRuleIterator iterator = rule.iterator(start);
                                iterator.fastForward(dayStart);
                                final long next = iterator.hasNext() ? iterator.peekMillis() : Long.MIN_VALUE;
                                if (next != Long.MIN_VALUE) {
                                    final long nextStart = iterator.next().getTimestamp();
                                    if (nextStart >= dayStart && nextStart < dayEnd) {
                                        if (!TextUtils.isEmpty(duration)) {
                                            final long eventEnd = eventEnd(nextStart, parseDuration(duration), colorOsCursor.getInt(6) == 1);
                                            format = simpleDateFormat.format(new Date(nextStart)) + " - " +
                                                    simpleDateFormat.format(new Date(eventEnd));
                                        }
                                        startTime = nextStart;
                                    } else {
                                        continue;
                                    }
                                } else {
                                    continue;
                                }

                            } catch (InvalidRecurrenceRuleException | IllegalArgumentException ex) {
                                continue;
                            }
                        }
                        eventItems.add(new EventItem(title, format, color, startTime));
                        // The size here includes the items already added from the first provider.
                        if (eventItems.size() >= 5) {
                            break;
                        }
                    }
                }
                colorOsCursor.close();
            }
            // When neither provider produced an item, a single placeholder with only the no-events
            // text is listed, so the schedule is never empty.
            boolean noEvents = eventItems.size() == 0;
            if (noEvents) {
                eventItems.add(new EventItem(calendarWidget.getResources()
                        .getString(R.string.calendar_no_events_today)));
            }
            Collections.sort(eventItems, new EventComparator());
            // Clearing and refilling under the list's own monitor keeps any code that also
            // synchronizes on events from seeing it half-filled.
            synchronized (calendarWidget.events) {
                calendarWidget.events.clear();
                calendarWidget.events.addAll(eventItems);
            }
            // The refresh is posted after the swap, so it shows the new list.
            if (noEvents) {
                calendarWidget.mLauncher.runOnUiThread(new androidx.activity.h(calendarWidget, 18));
            } else {
                calendarWidget.mLauncher.runOnUiThread(new androidx.appcompat.widget.ScheduleRefreshRunnable(calendarWidget, 7));
            }
        } catch (Exception ex) {
        }
    }

    /**
     * The end of an occurrence that starts at start and lasts the seconds that parseDuration gives: an
     * all-day event's whole days are days of the local calendar (P1D is 23 or 25 h when the clocks
     * change), the rest exact, as all of a timed event's (P86400S, as the calendar app writes it).
     */
    private static long eventEnd(long start, int seconds, boolean allDay) {
        // Worked: 5,400 seconds on a timed event gives start plus 5,400,000 ms; 90,000 seconds on
        // an all-day one becomes one calendar day plus 3,600 seconds, added in the device zone.
        return allDay ? new Duration(1, seconds / 86400, seconds % 86400).addTo(TimeZone.getDefault(), start) : start + seconds * 1000L;
    }

    /*
     * Converts a duration such as "P1DT2H30M" into seconds.
     */
    public static int parseDuration(String s) {
        // Designators are read in the order days, T, weeks, hours, minutes, seconds, each removed
        // from the front of s once read; a missing part counts as 0.
        final int length = s.length();
        int seconds = 0;
        // Anything shorter than three characters, for example "P1", yields 0 seconds.
        if (length < 3) {
            return 0;
        }
        // Without a leading P the text is parsed as it stands, so "3600S" still gives 3600.
        if (s.startsWith("P")) {
            s = s.substring(1);
        }
        int weeks = 0;
        int hours = 0;
        int minutes = 0;
        int days = 0;
        try {
            final int index = s.indexOf("T");
            if (index >= 0) {
                // Days are read only when a D comes directly before the T: for "1DT2H30M", T is at
                // index 2 and the D before it gives 1 day.
                if (index > 0 && s.charAt(index - 1) == 'D') {
                    days = Integer.parseInt(s.substring(0, index - 1));
                }
                // A trailing T, as in "P1DT", ends the text, so the total is returned right away.
                if (index == s.length() - 1) {
                    return (((weeks * 7 + days) * 24 + hours) * 60 + minutes) * 60 + seconds;
                }
                s = s.substring(index + 1);
            } else {
                // With no T, a D is looked for on its own: for "P2D", the D is last and the result
                // is 172,800.
                final int dayIndex = s.indexOf("D");
                if (dayIndex > 0) {
                    days = Integer.parseInt(s.substring(0, dayIndex));
                    if (dayIndex == s.length() - 1) {
                        return (((weeks * 7 + days) * 24 + hours) * 60 + minutes) * 60 + seconds;
                    }
                    s = s.substring(dayIndex + 1);
                }
            }

            // For "P2W" the W is last, so the result is 2 × 7 × 86,400 = 1,209,600 seconds.
            final int weekIndex = s.indexOf("W");
            if (weekIndex > 0) {
                weeks = Integer.parseInt(s.substring(0, weekIndex));
                if (weekIndex == s.length() - 1) {
                    return (((weeks * 7 + days) * 24 + hours) * 60 + minutes) * 60 + seconds;
                }
                s = s.substring(weekIndex + 1);
            }

            final int hourIndex = s.indexOf("H");
            if (hourIndex > 0) {
                hours = Integer.parseInt(s.substring(0, hourIndex));
                if (hourIndex == s.length() - 1) {
                    return (((weeks * 7 + days) * 24 + hours) * 60 + minutes) * 60 + seconds;
                }
                s = s.substring(hourIndex + 1);
            }

            // Worked: for "P1DT2H30M", after the hours s is "30M", the M is last, and the result
            // is ((1 × 24 + 2) × 60 + 30) × 60 = 95,400.
            final int minuteIndex = s.indexOf("M");
            if (minuteIndex > 0) {
                minutes = Integer.parseInt(s.substring(0, minuteIndex));
                if (minuteIndex >= s.length() - 1) {
                    return (((weeks * 7 + days) * 24 + hours) * 60 + minutes) * 60 + seconds;
                }
                s = s.substring(minuteIndex + 1);
            }

            final int secondIndex = s.indexOf("S");
            if (secondIndex > 0) {
                seconds = Integer.parseInt(s.substring(0, secondIndex));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The total is an int, so it can hold at most about 3,550 weeks' worth of seconds.
        return (((weeks * 7 + days) * 24 + hours) * 60 + minutes) * 60 + seconds;
    }

    @Override
    public void onClick(View view) {
        boolean atLeastM = Utilities.ATLEAST_MARSHMALLOW;
        // This branch checks the permission through the launcher rather than the widget's context,
        // then asks the launcher to request READ_CALENDAR.
        if (atLeastM && PermissionHelper.checkLauncherReadCalendarPermission(mLauncher) != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestLauncherPermissions(mLauncher, new String[]{

                    Manifest.permission.READ_CALENDAR
            });
            // The launcher keeps this widget as the view that made the request.
            mLauncher.mPermissionReqBaseView = this;
        } else {
            try {
                // With the permission granted, the tap opens the calendar app; a failure to start
                // it is caught and the tap does nothing.
                this.mLauncher.startActivity(AppUtil.getCalenderIntent
                        (this.mLauncher.getPackageManager()));
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming height is ignored: the widget is measured at exactly headerHeight, and the
        // grid may enlarge it below.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int measuredHeight = getMeasuredHeight();
        final int measuredWidth = getMeasuredWidth();
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.mWidgetContainer.getLayoutParams();
        layoutParams.height = measuredHeight;
        // The container fills the width inside the padding and takes the full measured height,
        // pinned to the top center.
        layoutParams.width = (measuredWidth - this.getPaddingLeft() - this.getPaddingRight());
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        final int widthSpec = MeasureSpec.makeMeasureSpec(layoutParams.width, MeasureSpec.EXACTLY);
        int height = layoutParams.height;
        final int width = layoutParams.width;
        // The local copies of the old cellHeight and rowHeight are compared below, so the adapters
        // refresh only when a size actually changes.
        final int cellHeight = this.cellHeight;
        // Integer division halves the width first: a width of 1,000 gives 500 × 0.88 / 7 = 62.
        this.cellWidth = (int) (width / 2 * 0.88 / 7.0);
        int heightDelta = 0;
        // The rows are the header row plus five or six week rows: a height of 400 with a 40 px
        // label gives (352 − 40) / 6 = 52.
        this.cellHeight = (int) ((height * 0.88 - this.weekLabel.getMeasuredHeight()) / (this.dayCells.size() > 42 ? 7 : 6));
        // Cells are kept at least as tall as they are wide; in the example, (62 − 52) × 6 = 60
        // extra pixels and cellHeight 62.
        if (this.cellHeight < this.cellWidth) {
            heightDelta = (this.cellWidth - this.cellHeight) * (this.dayCells.size() > 42 ? 7 : 6);
            this.cellHeight = this.cellWidth;
        }
        height = layoutParams.height;
        // The container grows by the extra height, for example from 400 to 460, and is measured
        // again at the new size.
        layoutParams.height = (height + heightDelta);
        final int heightSpec = MeasureSpec.makeMeasureSpec(layoutParams.height, MeasureSpec.EXACTLY);
        this.mWidgetContainer.measure(widthSpec, heightSpec);
        this.parentView.measure(widthSpec, heightSpec);
        final int rowHeight = this.rowHeight;
        // A quarter of 88% of the container height, for example 460 gives 101.
        this.rowHeight = (int) (layoutParams.height * 0.88 / 4.0);
        if (cellHeight != this.cellHeight) {
            final DayAdapter dayAdapter = this.dayAdapter;
            if (dayAdapter != null) {
                dayAdapter.notifyDataSetChanged();
            }
        }
        if (this.rowHeight != rowHeight) {
            final ScheduleAdapter scheduleAdapter = this.scheduleAdapter;
            if (scheduleAdapter != null) {
                scheduleAdapter.notifyDataSetChanged();
            }
        }
        // The widget reports the enlarged height, so it grows along with the square grid.
        this.setMeasuredDimension(measuredWidth, layoutParams.height);
    }

    /** The day changed while the launcher runs (midnight, the clock or the time zone set): the widget shows the new day, as when shown again. */
    private final BroadcastReceiver dayReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Replaying a visible event rebuilds the grid and reloads the schedule for the new
            // day.
            onWindowVisibilityChanged(VISIBLE);
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        // The receiver is registered on each attach and unregistered on the matching detach;
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        getContext().registerReceiver(dayReceiver, filter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getContext().unregisterReceiver(dayReceiver);
    }

    @Override
    public void onWindowVisibilityChanged(final int visibility) {
        // The grid and schedule are rebuilt each time the widget shows, which
        // picks up a date change while it was hidden.
        if (visibility == VISIBLE) {
            final Calendar instance = Calendar.getInstance();
            // MONTH is 0-based and DAY_OF_WEEK counts from Sunday = 1.
            selectedDay = (dayOfMonth = instance.get(Calendar.DAY_OF_MONTH));
            final int month = instance.get(Calendar.MONTH);
            final int dayOfWeek = instance.get(Calendar.DAY_OF_WEEK);
            final TextView dayLabel = this.dayLabel;
            if (dayLabel != null) {
                dayLabel.setText("" + dayOfMonth);
            }
            final String[] array = {
                    "JANUARY", "FEBRUARY", "MARCH",
                    "APRIL", "MAY", "JUNE", "JULY",
                    "AUGUST", "SEPTEMBER", "OCTOBER",
                    "NOVEMBER", "DECEMBER"
            };
            if (month < 12)
                weekLabel.setText(array[month]);

            // day list update
            dayCells.clear();
            dayCells.add("S");
            dayCells.add("M");
            dayCells.add("T");
            dayCells.add("W");
            dayCells.add("T");
            dayCells.add("F");
            dayCells.add("S");
            // Blank slots before day 1, with Sunday as 0: on Wednesday the 15th, (4 − 1 + 7) % 7 =
            // 3, so the 1st is a Wednesday.
            final int firstDayOffset = (dayOfWeek - dayOfMonth % 7 + 7) % 7;
            final int actualMaximum = instance.getActualMaximum(Calendar.DAY_OF_MONTH);
            // Day slots needed after the header: a 31-day month with offset 3 needs 34, four full
            // weeks and six more.
            final int slotCount = actualMaximum + firstDayOffset;
            // The loop below starts at index 7, after the weekday letters, and runs up to
            // totalCells.
            final int totalCells = com.badlogic.gdx.math.a_2.d(slotCount / 7, (slotCount % 7 > 0)
                    ? 1 : 0, 7, 7);
            int day = 1;
            for (int i = 7; i < totalCells; ++i) {
                // The first firstDayOffset slots and those past the month's last day stay blank;
                // the rest count up from 1.
                if (i < firstDayOffset + 7 || day > actualMaximum) {
                    this.dayCells.add("");
                } else {
                    this.dayCells.add("" + day);
                    ++day;
                }
            }
            dayAdapter.notifyDataSetChanged();
            // updateData is called after the grid is rebuilt, so the schedule reloads on every
            // show as well.
            this.updateData();
        }
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    public void updateData() {
        // The day starts at midnight: hours, minutes, seconds and milliseconds are cleared.
        final Date date = new Date(System.currentTimeMillis() / 1000 * 1000);
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        refreshSchedule(date.getTime());
    }
}
