/*
 * Robolectric tests that add desktop widgets from the overview's widget list and check which cell
 * each one lands in, what the launcher's database saves, and how long-press, resize frames, Back,
 * Home and activity recreation treat them. Each test starts the launcher through StartLauncher and
 * then calls pick, which taps the overview's widgets entry, clicks the matching row of the latest
 * AlertDialog's list, and drains the main looper and then idle(). Placed views are read back from
 * the first page's ShortcutAndWidgetContainer, by cell or by type. Saved rows are counted with
 * LauncherModelTest.count. App widgets come from providers added to ShadowAppWidgetManager, and
 * holdTheModel keeps the desktop from loading while a bind or configure result arrives.
 */
package com.jallevia.launcher;

import static com.jallevia.launcher.StartLauncher.idle;
import static com.jallevia.launcher.StartLauncher.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.widget.clock.ClockSettingActivity;
import com.jallevia.widget.clock.ClockView;
import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import networkwidget.ConnectivityWidget;
import switchwidget.SwitchWidgetView;
import widgets.WeatherWidget;

/** Adding desktop widgets from the overview's widget list. */
@RunWith(RobolectricTestRunner.class)
public class DesktopWidgetsTest {

    @Test
    public void anOwnWidgetGoesToTheFirstFreeAreaAndComesBackOnTheNextStart() throws Exception {
        Launcher launcher = startWithWidget(R.string.flip_widget_analog_clock);
        // getChildAt takes a column and then a row, so the clock is expected at column 0, row 1.
        View clock = page(launcher).mShortcutsAndWidgets.getChildAt(0, 1);
        // The message is the page's contents from cells(), so a miss shows where the clock went
        // instead.
        assertTrue(cells(launcher), clock instanceof ClockView);
        assertEquals(2, ((CellLayout.LayoutParams) clock.getLayoutParams()).cellHSpan);
        // Its quick action opens its settings.
        assertEquals(ClockSettingActivity.class.getName(), openSettings(launcher, clock).getComponent().getClassName());

        // A second startHome gives a fresh Launcher that reloads its items, and the clock is now
        // looked up at (1, 2). A drawable on the dial shows that the reloaded clock set up its
        // face.
        launcher = StartLauncher.startHome();
        assertTrue(page(launcher).mShortcutsAndWidgets.getChildAt(1, 2) instanceof ClockView);
        assertNotNull(((ClockView) page(launcher).mShortcutsAndWidgets.getChildAt(1, 2)).dialView.getDrawable());

        // The quick toggles come as a widget too, on the next free row.
        pick(launcher, launcher.getString(R.string.widget_switches));
        View switches = page(launcher).mShortcutsAndWidgets.getChildAt(0, 3);
        assertTrue(switches instanceof SwitchWidgetView);
        // Its mobile-data icon follows connectivity broadcasts.
        ConnectivityManager connectivity = launcher.getSystemService(ConnectivityManager.class);
        // The arguments are the detailed state, the type, subtype 0, available true and the state,
        // so the mobile network reads as disconnected. idleMainLooper then delivers the broadcast
        // before the icon is read.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
        launcher.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idleMainLooper();
        ImageView mobileData = ((ConnectivityWidget) switches.findViewById(R.id.switch_mobile_data)).iconView;
        // getCreatedFromResId names the resource the drawable came from, so this checks that the
        // off icon was set.
        assertEquals(R.drawable.cc_toggle_off, shadowOf(mobileData.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void anAppsWidgetIsBoundOnceTheUserAllowsIt() throws Exception {
        AppWidgetProviderInfo provider = clockWidget();
        // A 1×1 minimum makes the widget take a single cell, so dragging its frame one cell wider
        // can later grow it.
        provider.minWidth = 1;
        provider.minHeight = 1;
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(getApplication()));
        widgets.addInstalledProvider(provider);
        Launcher launcher = StartLauncher.startHome();
        pick(launcher, "Clock widget");
        // Binding is not yet allowed, so picking the row starts the system bind screen for a
        // result instead of placing the widget.
        Intent bind = shadowOf(launcher).getNextStartedActivityForResult().intent;
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_BIND, bind.getAction());

        // Binding is allowed before RESULT_OK is delivered so the launcher's bind can go through.
        // The request intent is handed back as the result data and carries whatever extras the
        // launcher put into it.
        widgets.setAllowedToBindAppWidgets(true);
        shadowOf(launcher).receiveResult(bind, Activity.RESULT_OK, bind);
        idleMainLooper();
        idle();
        View widget = page(launcher).mShortcutsAndWidgets.getChildAt(0, 1);
        assertTrue(widget instanceof AppWidgetHostView);
        // Its app is told its size at once.
        assertTrue(widthToldTo(widget) > 0);
        // Long-pressed and put back, it has a resize frame.
        longPress(launcher, widget);
        // The newest child of the drag layer is the frame that the long press just opened.
        View frame = launcher.getDragLayer().getChildAt(launcher.getDragLayer().getChildCount() - 1);
        assertTrue(frame instanceof AppWidgetResizeFrame);
        // Dragged a cell wider, its app is told the new width.
        int cell = widget.getWidth();
        touch(frame, MotionEvent.ACTION_DOWN, 0, 0);
        touch(frame, MotionEvent.ACTION_UP, cell, 0);
        assertTrue(widthToldTo(widget) > cell);
        assertEquals(1, savedRows(provider));
        // Its app uninstalled, the widget leaves desktop and database.
        launcher.onPause();
        widgets.removeInstalledProvider(provider);
        StartLauncher.uninstallApp("com.android.deskclock");
        launcher.onResume();
        idle();
        assertNull(widget.getParent());
        assertNull(frame.getParent());
        assertEquals(0, new LauncherModelTest().count("itemType=4"));
        assertTrue(launcher.mWidgetsModel.widgets.isEmpty());
    }

    @Test
    public void anAppsWidgetConfiguredWhileTheLauncherIsRecreatedStillGoesOnTheDesktop() throws Exception {
        AppWidgetProviderInfo provider = clockWidget();
        // With a configure activity, placing the widget starts ACTION_APPWIDGET_CONFIGURE. Binding
        // is allowed up front, so no bind screen comes first.
        provider.configure = new ComponentName("com.android.deskclock", "com.android.deskclock.ClockWidgetSettings");
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(getApplication()));
        // The minimum width of 100 px needs ceil(100 / 80) = 2 columns.
        provider.minWidth = 100;
        widgets.addInstalledProvider(provider);
        widgets.setAllowedToBindAppWidgets(true);
        // home outlives recreate(), so get() is called again after it to reach the current
        // activity.
        var home = StartLauncher.home();
        pick(home.get(), "Clock widget");
        Intent configure = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE, configure.getAction());
        // A rotation or theme change while its settings are open.
        CountDownLatch loading = holdTheModel();
        home.recreate();
        shadowOf(home.get()).receiveResult(configure, Activity.RESULT_OK, configure);
        loading.countDown();
        idle();
        // As wide as 100 px needs of the page's 80 px cells.
        View clock = placed(home.get(), AppWidgetHostView.class);
        assertEquals(2, ((CellLayout.LayoutParams) clock.getLayoutParams()).cellHSpan);
        assertEquals(1, savedRows(provider));
    }

    @Test
    public void anAppsWidgetAllowedWhileTheLauncherIsRecreatedGoesOnTheDesktopOnceItIsBound() throws Exception {
        AppWidgetProviderInfo provider = clockWidget();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(getApplication()));
        widgets.addInstalledProvider(provider);
        var home = StartLauncher.home();
        pick(home.get(), "Clock widget");
        Intent bind = shadowOf(home.get()).getNextStartedActivityForResult().intent;
        // Rotated under the bind screen: the result comes before the rebind.
        CountDownLatch loading = holdTheModel();
        home.recreate();
        // Binding is allowed only after recreate(), as if the user agreed on the bind screen while
        // the launcher was being rebuilt.
        widgets.setAllowedToBindAppWidgets(true);
        shadowOf(home.get()).receiveResult(bind, Activity.RESULT_OK, bind);
        loading.countDown();
        idle();
        placed(home.get(), AppWidgetHostView.class);
        assertEquals(1, savedRows(provider));
    }

    private static int widthToldTo(View widget) {
        // Only host views have an app widget id, so this casts. Bundle.getInt returns 0 when the
        // launcher never set the option.
        return AppWidgetManager.getInstance(getApplication()).getAppWidgetOptions(((AppWidgetHostView) widget).getAppWidgetId())
                .getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH);
    }

    private static int savedRows(AppWidgetProviderInfo provider) {
        // The provider is matched in its flattened "package/class" form, the same form the saved
        // rows hold.
        return new LauncherModelTest().count("itemType=4 AND appWidgetProvider=?", provider.provider.flattenToString());
    }

    /** The deskclock app's widget, with no configure activity. */
    private static AppWidgetProviderInfo clockWidget() {
        // The label is the text that pick matches in the widget list. The empty ApplicationInfo
        // only fills the field.
        AppWidgetProviderInfo provider = new AppWidgetProviderInfo();
        provider.provider = new ComponentName("com.android.deskclock", "com.android.deskclock.ClockWidget");
        provider.providerInfo = new ActivityInfo();
        provider.providerInfo.nonLocalizedLabel = "Clock widget";
        provider.providerInfo.applicationInfo = new ApplicationInfo();
        return provider;
    }

    /** Keeps the model's worker from loading (and binding) the desktop until the latch opens. */
    static CountDownLatch holdTheModel() {
        CountDownLatch loading = new CountDownLatch(1);
        // The posted task blocks the worker in await until the latch opens. Every caller must call
        // countDown, or the worker stays blocked for the rest of the run. An interrupt restores
        // the thread's flag and ends the wait.
        LauncherModel.sWorker.post(() -> {
            try {
                loading.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        return loading;
    }

    public static Launcher startWithWidget(int label) throws Exception {
        // A fresh start, so the widget is placed on a desktop that has just loaded.
        Launcher launcher = StartLauncher.startHome();
        pick(launcher, launcher.getString(label));
        return launcher;
    }

    /** Opens the overview's widget list and picks this label. */
    static void pick(Launcher launcher, String label) {
        StartLauncher.tapInOverview(launcher, R.id.overview_widgets);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        boolean listed = false;
        // The loop has no break, so every row whose toString equals the label is clicked. The
        // click passes a null view, with the position doubling as the id.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(label)) {
                list.performItemClick(null, i, i);
                listed = true;
            }
        }
        assertTrue(label + " not in the widget list", listed);
        // Draining both queues finishes the placement before callers look up cells or start
        // results.
        idleMainLooper();
        idle();
    }

    /** Adds this label's widget from the widget list; returns its view on the first page. */
    public static <T extends View> T add(Launcher launcher, int label, Class<T> type) {
        pick(launcher, launcher.getString(label));
        return placed(launcher, type);
    }

    /** The last widget of this type on the first page. */
    public static <T extends View> T placed(Launcher launcher, Class<T> type) {
        ShortcutAndWidgetContainer placed = page(launcher).mShortcutsAndWidgets;
        // The scan runs from the last child down, so the most recently added match wins. With
        // View.class, it returns whatever child was added last.
        for (int i = placed.getChildCount() - 1; i >= 0; i--) {
            if (type.isInstance(placed.getChildAt(i))) {
                return type.cast(placed.getChildAt(i));
            }
        }
        // Thrown when no child matches, naming the class that was sought.
        throw new AssertionError(type.getName());
    }

    /** The intent a placed widget's settings action starts. */
    public static Intent openSettings(Launcher launcher, View widget) {
        // The first child of the quick actions is taken as the settings action.
        // getNextStartedActivity returns null if the click started nothing.
        StartLauncher.quickActions(launcher, widget).getChildAt(0).performClick();
        return shadowOf(launcher).getNextStartedActivity();
    }

    static CellLayout page(Launcher launcher) {
        // Child 0 is the first page, whichever page is showing.
        return (CellLayout) launcher.mWorkspace.getChildAt(0);
    }

    /** A failure's message: the first page's items by cell, the page shown. */
    private static String cells(Launcher launcher) {
        // For example, "page 0 of 2: ClockView@0,1 SwitchWidgetView@0,3".
        StringBuilder cells = new StringBuilder("page " + launcher.mWorkspace.mCurrentPage + " of " + launcher.mWorkspace.getChildCount() + ":");
        ShortcutAndWidgetContainer placed = page(launcher).mShortcutsAndWidgets;
        for (int i = 0; i < placed.getChildCount(); i++) {
            CellLayout.LayoutParams lp = (CellLayout.LayoutParams) placed.getChildAt(i).getLayoutParams();
            cells.append(' ').append(placed.getChildAt(i).getClass().getSimpleName()).append('@').append(lp.cellX).append(',').append(lp.cellY);
        }
        return cells.toString();
    }

    @Test
    public void anOwnWidgetWiderThanTheSmallestGridTakesTheGridsWidth() throws Exception {
        // On a 3×3 grid, the switches are expected at (0, 2) and must span all three columns.
        SettingData.setDesktopGridSize(getApplication(), 3, 3);
        Launcher launcher = startWithWidget(R.string.widget_switches);
        View switches = page(launcher).mShortcutsAndWidgets.getChildAt(0, 2);
        assertTrue(switches instanceof SwitchWidgetView);
        assertEquals(3, ((CellLayout.LayoutParams) switches.getLayoutParams()).cellHSpan);
    }

    @Test
    public void aDroppedWidgetIsResizedByItsFrame() throws Exception {
        // Theme 13 sets the face off by the dial's size.
        SettingData.setWidgetClockThemeKey(getApplication(), "kk_clock_theme_key_default_13");
        Launcher launcher = startWithWidget(R.string.flip_widget_analog_clock);
        CellLayout page = page(launcher);
        ClockView clock = (ClockView) page.mShortcutsAndWidgets.getChildAt(0, 1);
        KKWidgetResizeFrame frame = longPress(launcher, clock);
        // Float division keeps the fraction, so the drag below moves exactly one cell and widens
        // the clock from 2 to 3 columns.
        float cellWidth = page.getWidth() / (float) page.mCountX;
        touch(frame, MotionEvent.ACTION_DOWN, 10, 10);
        touch(frame, MotionEvent.ACTION_UP, 10 + cellWidth, 10);
        // Two fingers, the first lifts: the frame follows the other.
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = 2 * cellWidth;
        // Actions 0, 261 and 6 are ACTION_DOWN, ACTION_POINTER_DOWN for pointer index 1 (5 | 1 <<
        // 8) and ACTION_POINTER_UP for index 0. The frame must then track pointer 1, so the span
        // stays at 3 rather than jumping two cells right.
        for (int a : new int[] {0, 261, 6}) {
            frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 2, new int[] {0, 1}, at, 0, 1, 1, 0, 0, 0, 0));
        }
        touch(frame, MotionEvent.ACTION_UP, 0, 0);
        // Moving the clock 300 ms ahead lets the frame's settle run before sizes are read.
        idleMainLooper(300, TimeUnit.MILLISECONDS);
        idle();
        assertEquals(3, ((CellLayout.LayoutParams) clock.getLayoutParams()).cellHSpan);
        // Each cell width is truncated first and a 3 px slack is allowed. For example, cells of
        // 80.4 px give 3 × 80 = 240.
        assertEquals(3 * (int) cellWidth, frame.getWidth(), 3);
        assertEquals(clock.dialView.getWidth() / 10, clock.faceView.getLeft());
        // The resize must be saved as one row with a 3×2 span that still starts at (0, 1).
        assertEquals(1, new LauncherModelTest().count("itemType=5 AND spanX=3 AND spanY=2 AND cellX=0 AND cellY=1"));
    }

    @Test
    public void aWidgetDroppedWhereItWouldCoverAnAppGoesBackToItsCells() throws Exception {
        Launcher launcher = startWithWidget(R.string.flip_widget_analog_clock);
        // The new app goes into a free cell that the comment below places at (2, 1).
        StartLauncher.installNewApp("com.example.notes", "Notes");
        CellLayout page = page(launcher);
        View clock = page.mShortcutsAndWidgets.getChildAt(0, 1);
        int[] at = new int[2];
        clock.getLocationInWindow(at);
        // The finger goes down 5 px inside the clock's top-left, and holding it past the timeout
        // picks the clock up.
        touch(launcher.getDragLayer(), MotionEvent.ACTION_DOWN, at[0] + 5, at[1] + 5);
        StartLauncher.waitPastLongPress();
        // Cell (1, 1) is free, but the clock's second column would cover Notes (2, 1).
        float x = launcher.mWorkspace.getLeft() + 1.5f * page.getWidth() / page.mCountX;
        float y = launcher.mWorkspace.getTop() + 1.5f * page.getHeight() / page.mCountY;
        touch(launcher.getDragLayer(), MotionEvent.ACTION_MOVE, x, y);
        touch(launcher.getDragLayer(), MotionEvent.ACTION_UP, x, y);
        idle();
        // The clock must be back in column 0, and its saved row must still read (0, 1).
        assertEquals(0, ((CellLayout.LayoutParams) clock.getLayoutParams()).cellX);
        assertEquals(1, new LauncherModelTest().count("itemType=5 AND cellX=0 AND cellY=1"));
    }

    @Test
    public void aLongPressOnTheWeatherCardsContentPicksTheWidgetUp() throws Exception {
        var home = StartLauncher.home();
        // The window has focus, as on a phone.
        Launcher launcher = home.windowFocusChanged(true).get();
        WeatherWidget weather = add(launcher, R.string.widget_weather, WeatherWidget.class);
        // Moved off and held, the finger picks nothing.
        touch(launcher.getDragLayer(), MotionEvent.ACTION_DOWN, 80, 120);
        touch(launcher.getDragLayer(), MotionEvent.ACTION_MOVE, 80, 300);
        StartLauncher.waitPastLongPress();
        assertFalse(launcher.getDragController().isDragging());
        // A non-null result shows that the long press on the card's inner content still opened a
        // resize frame for the widget.
        assertNotNull(longPress(launcher, weather.mWidgetContainer.getChildAt(0)));
        // The music widget's buttons fill it.
        assertNotNull(longPress(launcher, add(launcher, R.string.widget_music, View.class)));
    }

    @Test
    public void backAndHomeCloseTheResizeFrameAndHomeTheWidgetList() throws Exception {
        Launcher launcher = startWithWidget(R.string.flip_widget_analog_clock);
        View clock = page(launcher).mShortcutsAndWidgets.getChildAt(0, 1);
        KKWidgetResizeFrame frame = longPress(launcher, clock);
        // The first Back closes the quick actions, the next the frame.
        launcher.onBackPressed();
        launcher.onBackPressed();
        assertNull(frame.getParent());
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        frame = longPress(launcher, clock);
        // The Home intent arrives as a new intent while the frame is open, and must detach the new
        // frame.
        launcher.onNewIntent(home);
        assertNull(frame.getParent());
        StartLauncher.tapInOverview(launcher, R.id.overview_widgets);
        android.app.Dialog widgets = ShadowDialog.getLatestDialog();
        // A second Home intent, sent while the widget list is open, must dismiss that dialog.
        launcher.onNewIntent(home);
        assertFalse(widgets.isShowing());
    }

    /** A finger held on the view past the long-press timeout, then lifted; the resize frame. */
    private static KKWidgetResizeFrame longPress(Launcher launcher, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Press and release use the view's centre in window coordinates, sent through the drag
        // layer as a user's finger would be.
        touch(launcher.getDragLayer(), MotionEvent.ACTION_DOWN, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        StartLauncher.waitPastLongPress();
        touch(launcher.getDragLayer(), MotionEvent.ACTION_UP, at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2);
        idleMainLooper();
        // The scan keeps the last resize frame in the drag layer and returns null when there is
        // none, which callers check for.
        KKWidgetResizeFrame frame = null;
        for (int i = 0; i < launcher.getDragLayer().getChildCount(); i++) {
            if (launcher.getDragLayer().getChildAt(i) instanceof KKWidgetResizeFrame) {
                frame = (KKWidgetResizeFrame) launcher.getDragLayer().getChildAt(i);
            }
        }
        return frame;
    }

}
