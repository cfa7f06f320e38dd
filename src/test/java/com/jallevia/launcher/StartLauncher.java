package com.jallevia.launcher;

import static android.os.SystemClock.uptimeMillis;
import static android.view.MotionEvent.obtain;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.model.x.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import services.ControlCenterService;

/**
 * Starts the launcher under Robolectric (the README's start command; Surefire skips its name),
 * prints what the desktop shows and saves target/launcher.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    /** The apps a phone comes with: package and label. */
    static final String[][] APPS = {
            {"com.android.dialer", "Phone"}, {"com.android.messaging", "Messages"},
            {"com.android.camera2", "Camera"}, {"com.android.gallery3d", "Gallery"},
            {"com.android.calendar", "Calendar"}, {"com.android.deskclock", "Clock"},
            {"com.android.calculator2", "Calculator"}, {"com.android.settings", "Settings"},
    };

    /** Installs a new version of the app and tells the launcher. */
    public static void updateApp(String packageName, String label) {
        installApp(packageName, label);
        getApplication().sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED,
                Uri.parse("package:" + packageName)).putExtra(Intent.EXTRA_REPLACING, true));
        idle();
    }

    /** Installs the app and tells the launcher. */
    public static void installNewApp(String packageName, String label) {
        installApp(packageName, label);
        sendPackageBroadcast(Intent.ACTION_PACKAGE_ADDED, packageName);
    }

    /** Uninstalls an app and tells the launcher. */
    public static void uninstallApp(String packageName) {
        shadowOf(getApplication().getPackageManager()).deletePackage(packageName);
        sendPackageBroadcast(Intent.ACTION_PACKAGE_REMOVED, packageName);
    }

    /** Tells the launcher of the package's change, as the system does. */
    public static void sendPackageBroadcast(String action, String packageName) {
        getApplication().sendBroadcast(new Intent(action, Uri.parse("package:" + packageName)));
        idle();
    }

    /** The main (launcher) activity that the test apps have, {@code packageName + ".Main"}. */
    public static ComponentName mainActivity(String packageName) {
        return new ComponentName(packageName, packageName + ".Main");
    }

    /** Installs an app with one launcher activity, {@link #mainActivity}. */
    public static ComponentName installApp(String packageName, String label) {
        ComponentName cn = mainActivity(packageName);
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = cn.getClassName();
        activity.nonLocalizedLabel = label;
        activity.exported = true;
        PackageInfo pkg = new PackageInfo();
        pkg.packageName = packageName;
        pkg.applicationInfo = new ApplicationInfo();
        pkg.applicationInfo.packageName = packageName;
        pkg.applicationInfo.nonLocalizedLabel = label;
        activity.applicationInfo = pkg.applicationInfo;
        ShadowPackageManager pm = shadowOf(getApplication().getPackageManager());
        pm.installPackage(pkg);
        pm.addOrUpdateActivity(activity);
        addLauncherActivity(cn);
        return cn;
    }

    /** Gives the activity, added if missing, an app's MAIN / LAUNCHER filter. */
    public static void addLauncherActivity(ComponentName activity) {
        ShadowPackageManager pm = shadowOf(getApplication().getPackageManager());
        pm.addActivityIfNotPresent(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(activity, filter);
    }

    /** Switches the control center on and starts its service. */
    public static ControlCenterService startControlCenter() {
        PreferenceManager.getDefaultSharedPreferences(getApplication()).edit().putBoolean("pref_enable_control_center", true).commit();
        return Robolectric.buildService(ControlCenterService.class).create().get();
    }

    /** Opens the control center's panel, as its handle does. */
    public static void openControlCenter() {
        Context app = getApplication();
        app.sendBroadcast(new Intent(app.getPackageName() + ".service_open_control_center").setPackage(app.getPackageName()));
        idleMainLooper();
    }

    /** Taps the open folder's menu button, then its item. */
    static void chooseInFolderMenu(Folder folder, int item) {
        folder.findViewById(R.id.folder_menu).performClick();
        shadowOf(getApplication()).getLatestListPopupWindow().performItemClick(item);
    }

    /** The system wallpaper, which Robolectric keeps but gives no drawable of. */
    @org.robolectric.annotation.Implements(android.app.WallpaperManager.class)
    public static class ShadowWallpaperWithDrawable extends org.robolectric.shadows.ShadowWallpaperManager {
        public static boolean denied;

        @org.robolectric.annotation.Implementation
        protected android.graphics.drawable.Drawable getDrawable() {
            if (denied) throw new SecurityException();
            return new android.graphics.drawable.BitmapDrawable(getBitmap(android.app.WallpaperManager.FLAG_SYSTEM));
        }
    }

    /** The desktop with folder "Tools", holding Phone, at (3, 0); returns its icon. */
    static FolderIcon startWithToolsFolder() throws Exception {
        LauncherModelTest db = new LauncherModelTest();
        long folder = db.insert(LauncherSettings.Favorites.ITEM_TYPE_FOLDER, "Tools", null, -100, 3, 0);
        db.insert(0, "Phone", mainActivity("com.android.dialer"), folder, 0, 0);
        Launcher launcher = startHome();
        return (FolderIcon) page(launcher, 0).mShortcutsAndWidgets.getChildAt(3, 0);
    }

    /** The desktop's page at index. */
    static CellLayout page(Launcher launcher, int index) {
        return (CellLayout) launcher.mWorkspace.getChildAt(index);
    }

    /** Runs the model's worker and what it posts to the main thread, until both idle. */
    public static void idle() {
        for (int i = 0; i < 4; i++) {
            shadowOf(LauncherModel.sWorkerThread.getLooper()).idle();
            idleMainLooper();
        }
    }

    static void pressBack(Launcher launcher) {
        launcher.onBackPressed();
        idleMainLooper(1, TimeUnit.SECONDS);
    }

    static void closeFolder(Launcher launcher) {
        launcher.closeFolder();
        idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Clicks the view, then runs the main looper. */
    public static void click(View view) {
        view.performClick();
        idleMainLooper();
    }

    /** Clicks the view, then runs the main looper for a second. */
    public static void clickAndWaitASecond(View view) {
        view.performClick();
        idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Runs the main looper past the long-press timeout. */
    static void waitPastLongPress() {
        idleMainLooper(ViewConfiguration.getLongPressTimeout() + 10, TimeUnit.MILLISECONDS);
    }

    /** Runs the main thread while other threads work until done holds (15 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The manifest's HOME activity, resumed and bound. */
    public static Launcher startHome() throws Exception {
        return home().get();
    }

    /** {@link #startHome()}, with the activity's controller. */
    public static ActivityController<? extends Launcher> home() throws Exception {
        ActivityController<? extends Launcher> controller = launch();
        acceptTerms(controller.get());
        idle();
        return controller;
    }

    /** On the first run, taps Start on the terms, then goes through the guide. */
    static void acceptTerms(Activity activity) {
        View start = activity.findViewById(R.id.terms_start);
        if (start != null) {
            tap(start);
            View guide = activity.findViewById(R.id.guide_container);
            if (guide != null) {
                ((View) guide.getParent()).performClick();
                idleMainLooper(3, TimeUnit.SECONDS);
                activity.findViewById(R.id.guide_next).performClick();
            }
        }
    }

    /** The screen, created, started and resumed. */
    public static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** A finger's tap on a view, and what it sets off. */
    public static void tap(View view) {
        long now = uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent ev = obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
            view.dispatchTouchEvent(ev);
            ev.recycle();
        }
        idleMainLooper(500, TimeUnit.MILLISECONDS);
        idle();
    }

    /** A finger's tap (10 ms) at x, y of a view, nothing run after it. */
    public static void tapAt(View view, float x, float y) {
        long now = uptimeMillis();
        view.dispatchTouchEvent(obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Long-presses the desktop, taps the overview's button, waits for the scale animation. */
    static void tapInOverview(Launcher launcher, int buttonId) {
        launcher.mWorkspace.performLongClick();
        launcher.findViewById(buttonId).performClick();
        idleMainLooper(Launcher.SCALE_ANIMATION_DELAYED, TimeUnit.MILLISECONDS);
    }

    /** Lays the activity's window out at 1080 x 1920. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        measureAndLayout(root, 1080, 1920);
    }

    public static void measureAndLayout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    public static void touch(View view, int action, float x, float y) {
        long now = uptimeMillis();
        MotionEvent ev = obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(ev);
        ev.recycle();
    }

    public static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The first view of type in view's tree, or null. */
    public static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text that the view, a TextView, shows. */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The windows the app has added (pop-ups, panels), oldest first. */
    public static List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(getApplication().getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    /** A 40 x 40 px PNG file in dir. */
    public static File png(File dir, String name) throws Exception {
        return savePng(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), new File(dir, name));
    }

    /** The bitmap written to file as a PNG. */
    public static File savePng(Bitmap bitmap, File file) throws java.io.IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A new process has no PrefsHelper holding an earlier test's app. */
    public static void forgetPrefsHelper() throws Exception {
        Field helper = prefs.PrefsHelper.class.getDeclaredField("sInstance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    public abstract static class QueryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Two taps: the second past the double-tap time, in the first one's ripple (400 ms). */
    static void tapTwiceWhileItRipples(View view) {
        ShadowChoreographer.setPaused(true); // animation frames wait for the clock
        for (int tap = 0; tap < 2; tap++) {
            long now = uptimeMillis();
            for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                view.dispatchTouchEvent(obtain(now, now, action, 10, 10, 0));
            }
            idleMainLooper(350, TimeUnit.MILLISECONDS);
        }
        idleMainLooper(1, TimeUnit.SECONDS);
        idle();
    }

    /** A finger's sideways swipe over a view. */
    static void swipe(View view, float fromX, float toX, float y) {
        long now = uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] xs = {fromX, (fromX + toX) / 2, toX, toX};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent ev = obtain(now, now + i * 10, actions[i], xs[i], y, 0);
            view.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    /** Two fingers down; the first lifts, the other stays, then lifts. */
    static void twoFingers(View view, float x, float y, float x2, float y2) {
        MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        at[0].x = x;
        at[0].y = y;
        at[1].x = x2;
        at[1].y = y2;
        for (int a : new int[] {0, 261, 6, 2, 2, 1}) {
            MotionEvent e = obtain(0, 0, a, 2, new int[] {0, 1}, at, 0, 1, 1, 0, 0, 0, 0);
            view.dispatchTouchEvent(a == 1 || a == 2 ? e.split(2) : e);
        }
    }

    /** Long-presses a desktop item and puts it back; returns the quick actions it offered. */
    static ViewGroup quickActions(Launcher launcher, View item) {
        item.performLongClick();
        int[] at = new int[2];
        item.getLocationInWindow(at);
        long now = uptimeMillis();
        MotionEvent up = obtain(now, now, MotionEvent.ACTION_UP, at[0] + 2, at[1] + 2, 0);
        launcher.getDragLayer().dispatchTouchEvent(up);
        up.recycle();
        return (ViewGroup) shadowOf(getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A new process: no launcher state or model work left by an earlier start in this JVM. */
    static void newProcess() throws Exception {
        clearEarlierWrites();
        idle();
        Field state = LauncherAppState.class.getDeclaredField("sInstance");
        state.setAccessible(true);
        state.set(null, null);
        com.jallevia.launcher.util.AutoChangeColorUtil.mWallpaperPalette = null;
        // An earlier start's iOS common apps, which each bind puts back on the desktop.
        LauncherProvider.mCommonFavorite.clear();
    }

    /**
     * Ends model work an earlier test left on the (per-JVM) worker, on a database of its own: a late
     * write in its teardown remade the provider on its database, hiding this test's rows.
     */
    static void clearEarlierWrites() {
        if (cleared != getApplication()) {
            idle();
            cleared = getApplication();
            Robolectric.setupContentProvider(LauncherProvider.class);
            cleared.getContentResolver().delete(LauncherSettings.Favorites.CONTENT_URI, null, null);
            cleared.getContentResolver().delete(LauncherSettings.WorkspaceScreens.CONTENT_URI, null, null);
        }
    }

    /** The application whose database {@link #clearEarlierWrites()} cleared. */
    private static android.app.Application cleared;

    /** Builds the HOME activity (on a first run, under its terms), lets it bind. */
    static ActivityController<? extends Launcher> launch() throws Exception {
        newProcess();
        for (String[] app : APPS) {
            installApp(app[0], app[1]);
        }
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(getApplication().getPackageName());
        ResolveInfo info = getApplication().getPackageManager().resolveActivity(home, 0);
        Class<? extends Launcher> cls = Class.forName(info.activityInfo.name).asSubclass(Launcher.class);
        ActivityController<? extends Launcher> controller = Robolectric.buildActivity(cls, home).setup();
        idle();
        return controller;
    }

    @Test
    @org.robolectric.annotation.Config(shadows = ShadowWallpaperWithDrawable.class)
    public void start() throws Exception {
        // The system's wallpaper, as a phone has one: a plain colour here, drawn behind the window below.
        Bitmap wallpaper = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(0xFF2E5E8C);
        android.app.WallpaperManager.getInstance(getApplication()).setBitmap(wallpaper);
        Activity launcher = launch().get();
        View root = launcher.getWindow().getDecorView();
        System.out.println("First run:");
        print(root, "");
        acceptTerms(launcher);
        System.out.println("After Start:");
        print(root, "");
        layout(launcher);
        Bitmap bitmap = wallpaper.copy(Bitmap.Config.ARGB_8888, true);
        root.draw(new Canvas(bitmap));
        File png = savePng(bitmap, new File("target/launcher.png"));
        System.out.println("saved " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent + "  ");
        }
    }
}
