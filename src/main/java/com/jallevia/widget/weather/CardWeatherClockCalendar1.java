/*
 * Builds on BatteryClockWeather4x2 and inflates its own card layout into itself, then wires three
 * taps. The clock and date views get launch intents, and the battery view gets a click listener.
 * setBattery keeps the parent's handling and also writes the level as a percentage into the card's
 * battery text.
 */
package com.jallevia.widget.weather;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.LayoutInflater;
import android.widget.TextView;

import app.click.ActionClickListener3;

import com.model.x.launcher.R;
import com.weather.widget.BatteryClockWeather4x2;

import widgets.ClickStamp;
import widgets.LaunchWidgetView;

/**
 * The weather, clock and calendar card: its analog clock opens the clock app, its date the
 * calendar, its battery level the battery screen (ActionClickListener3 10); the weather below.
 */
public class CardWeatherClockCalendar1 extends BatteryClockWeather4x2 {

    public CardWeatherClockCalendar1(Context context) {
        super(context, null);
        // Inflating with this as root attaches the card's views to the widget itself, which lets
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.widget_weather_card, this);
        ((LaunchWidgetView) findViewById(R.id.card_clock)).launchIntent =
                new Intent(AlarmClock.ACTION_SHOW_ALARMS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ((ClickStamp) findViewById(R.id.card_date)).launchIntent = new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_APP_CALENDAR).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        findViewById(R.id.card_battery).setOnClickListener(new ActionClickListener3(context, 10));
    }

    @Override
    public void setBattery(int level, boolean charging) {
        // The parent's handling runs first. The override then shows level 75 as "75%"; the
        // charging flag plays no part in the card's text.
        super.setBattery(level, charging);
        ((TextView) findViewById(R.id.card_battery)).setText(level + "%");
    }
}
