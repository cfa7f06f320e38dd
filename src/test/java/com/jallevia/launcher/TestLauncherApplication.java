package com.jallevia.launcher;

import static org.robolectric.util.ReflectionHelpers.setStaticField;

/**
 * The manifest's application, new per test (robolectric.properties): process-wide helpers holding an
 * earlier test's app go first, or they use its preferences (PrefsHelper did, for a prime offer's
 * "don't show again").
 */
public class TestLauncherApplication extends LauncherApplication {
    @Override
    public void onCreate() {
        for (Class<?> helper : new Class<?>[] {prefs.PrefsHelper.class, adloader.AdLoader.class,
                d3.IconChangeStore.class, billing.BillingManager.class}) {
            setStaticField(helper, "sInstance", null);
        }
        setStaticField(com.jallevia.launcher.data.DrawerResortManager.class, "instance", null);
        // The weather an earlier test fetched, and its widgets.
        setStaticField(com.weather.widget.WidgetWeatherActivity.class, "current", null);
        com.weather.widget.WidgetWeatherActivity.widgetList.clear();
        super.onCreate();
    }

    /** A model load that an ending test started ends with it, not in the next test's start. */
    @Override
    public void onTerminate() {
        org.robolectric.Shadows.shadowOf(LauncherModel.sWorkerThread.getLooper()).idle();
        super.onTerminate();
    }
}
