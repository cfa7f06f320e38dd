package com.jallevia.launcher;

import org.robolectric.util.ReflectionHelpers;

/**
 * The manifest's application, made anew for each test (robolectric.properties names it): the
 * process-wide helpers that keep the application of an earlier test are let go first, as they
 * would read and write that test's preferences (PrefsHelper wrote a prime offer's "don't show
 * again" where this test's settings did not see it).
 */
public class TestLauncherApplication extends LauncherApplication {
    @Override
    public void onCreate() {
        for (Class<?> helper : new Class<?>[] {prefs.PrefsHelper.class, adloader.AdLoader.class,
                d3.IconChangeStore.class, billing.BillingManager.class}) {
            ReflectionHelpers.setStaticField(helper, "sInstance", null);
        }
        ReflectionHelpers.setStaticField(com.jallevia.launcher.data.DrawerResortManager.class, "instance", null);
        // The weather that an earlier test fetched, and its widgets.
        ReflectionHelpers.setStaticField(com.weather.widget.WidgetWeatherActivity.class, "current", null);
        com.weather.widget.WidgetWeatherActivity.widgetList.clear();
        super.onCreate();
    }
}
