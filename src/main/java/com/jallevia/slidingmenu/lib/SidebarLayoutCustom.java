/*
 * Builds the sidebar rows inside a vertical LinearLayout that is wrapped in a full-size
 * ScrollView. Each build() clears and refills those rows. The rows follow the ';'-separated
 * preference list, filtered against the resource array. Each name picks its view in the switch and
 * is stored as the row's tag. The static needsRefresh flag is cleared on every build, and
 * SlidingMenu.attach calls build() again when the flag is set. Opening the menu runs TaskRunnable
 * 2 on this layout.
 */
package com.jallevia.slidingmenu.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextClock;
import android.widget.TextView;

import app.click.ActionClickListener2;
import app.click.ActivityActionClickListener;
import app.core.TaskRunnable;

import com.jallevia.slidingmenu.OnOpenListener;
import com.model.x.launcher.R;
import com.welrovan.toolboxlib.ToolboxActivity;
import com.welrovan.toolboxlib.views.ToolboxWeatherView;

import java.util.Arrays;
import java.util.List;

import musicplayer.MusicPlayComponentView;

/**
 * The sidebar layout: a row for each entry that the sidebar editor saved (prefs sidebar_pref_name,
 * sidebar_list_cfg "a;b;"; all of sidebar_all_items until then), in that order, then the edit button.
 */
public class SidebarLayoutCustom extends FrameLayout implements OnOpenListener {

    public static boolean needsRefresh;
    public View contentLayout;

    public SidebarLayoutCustom(Context context) {
        this(context, null);
    }

    public SidebarLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The top byte of the ARGB colour, F0, is just below full alpha, so the panel is slightly
        // see-through.
        setBackgroundColor(0xF0263238);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        contentLayout = content;
        // Taller than a small or turned screen, the rows scroll.
        ScrollView scroll = new ScrollView(context);
        scroll.addView(content);
        addView(scroll, new LayoutParams(-1, -1));
        build();
    }

    /** Lays out the saved entries again. */
    public void build() {
        // Cleared at the start of each build, so only a later set makes SlidingMenu.attach rebuild
        // again.
        needsRefresh = false;
        LinearLayout content = (LinearLayout) contentLayout;
        // Every old row goes first, so a rebuild replaces rows instead of appending to them; the
        // edit button is added again at the end each time.
        content.removeAllViews();
        Context context = getContext();
        List<String> all = Arrays.asList(getResources().getStringArray(R.array.sidebar_all_items));
        String saved = context.getSharedPreferences("sidebar_pref_name", Context.MODE_PRIVATE)
                .getString("sidebar_list_cfg", String.join(";", all));
        for (String item : saved.split(";")) {
            if (!all.contains(item)) {
                continue;
            }
            View row;
            switch (item) {
                case "clock":
                    row = label(new TextClock(context), null);
                    break;
                case "calendar":
                    TextClock date = label(new TextClock(context), null);
                    // The EEEEdMMMM skeleton (weekday, day, full month) becomes the best pattern
                    // for the first configured locale, with that locale's order and punctuation.
                    String today = DateFormat.getBestDateTimePattern(getResources().getConfiguration().getLocales().get(0), "EEEEdMMMM");
                    date.setFormat12Hour(today);
                    // Both the 12- and 24-hour formats get the date pattern, so the row shows the
                    // date whichever clock mode the device uses.
                    date.setFormat24Hour(today);
                    row = date;
                    break;
                case "weather":
                    ToolboxWeatherView weather = new ToolboxWeatherView(context);
                    weather.addView(label(new TextView(context), context.getString(R.string.toolbox_weather)));
                    // 3 is ActionClickListener2.ACTION_TOOLBOX_WEATHER.
                    weather.setOnClickListener(new ActionClickListener2(weather, 3));
                    row = weather;
                    break;
                case "music":
                    row = new MusicPlayComponentView(context);
                    break;
                default:
                    // Any other listed name shows its raw key as the label, and tapping it starts
                    // ToolboxActivity.
                    row = label(new TextView(context), item);
                    row.setOnClickListener(v -> context.startActivity(new Intent(context, ToolboxActivity.class)));
            }
            row.setTag(item);
            content.addView(row);
        }
        TextView edit = label(new TextView(context), context.getString(R.string.pref_sidebar_edit_title));
        edit.setOnClickListener(new ActivityActionClickListener(this, 1));
        content.addView(edit);
    }

    /**
     * Shared row style: white 18sp text and padding of 48 by 36 raw pixels, not dp. A null text
     * leaves the view's own text, such as a TextClock's time.
     */
    private static <T extends TextView> T label(T view, String text) {
        if (text != null) {
            view.setText(text);
        }
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        view.setPadding(48, 36, 48, 36);
        return view;
    }

    /** Opened: the content keeps clear of the navigation bar (TaskRunnable 2). */
    @Override
    public void onOpen() {
        // Creates a new TaskRunnable on every open and runs it at once, on the calling thread.
        new TaskRunnable(2, this, getContext()).run();
    }
}
