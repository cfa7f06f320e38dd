/*
 * Scans installed packages on a background thread for .ttf and .otf files listed in each package's
 * assets "fonts" folder, and reports progress to a Handler. When the scan ends uncancelled with a
 * set that differs from the stored one, it saves the sorted set in private preferences.
 * GetInstance hands out one shared instance, whose volatile flag lets cancelScan, called from
 * another thread, stop the loop between packages. getSavedFonts reads the stored set back as a
 * sorted copy.
 */
package com.jallevia.launcher.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/** The fonts that installed font packages offer (font files under a package's assets/fonts). */
public class UserFonts {
    private static final String PREFS = "user_fonts";
    private static final String KEY_FONTS = "fonts";

    private static UserFonts sInstance;
    /**
     * Volatile so that the worker thread sees a write made by cancelScan on another thread.
     */
    private volatile boolean mScanCancelled;

    public static synchronized UserFonts GetInstance() {
        if (sInstance == null) {
            sInstance = new UserFonts();
        }
        return sInstance;
    }

    /** The fonts found by the last scan, each "package/assets path". */
    public static Set<String> getSavedFonts(Context context) {
        return new TreeSet<>(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getStringSet(KEY_FONTS, new HashSet<>()));
    }

    /**
     * Scans the installed packages for fonts; the handler gets arg1 1 (package name), 2 (count)
     * and 3 (finished) with a UserFonts$WorkerArgs as obj.
     */
    public void ScanAvailablePkg(Context context, Handler handler) {
        // Reset first so that a cancel from an earlier scan does not stop this one at once.
        mScanCancelled = false;
        // The worker holds the application context rather than the caller's context.
        Context app = context.getApplicationContext();
        new Thread(() -> {
            Set<String> fonts = new TreeSet<>();
            for (PackageInfo pkg : app.getPackageManager().getInstalledPackages(0)) {
                // The flag is checked once per package, so the package in progress always
                // finishes.
                if (mScanCancelled) {
                    break;
                }
                send(handler, 1, pkg.packageName, fonts.size(), false);
                try {
                    // createPackageContext throws for a package that can't be opened, which the
                    // catch below absorbs. list("fonts") gives only the names directly under that
                    // folder.
                    String[] files = app.createPackageContext(pkg.packageName, 0).getAssets().list("fonts");
                    for (String file : files == null ? new String[0] : files) {
                        // Lower case is used only for the test. The stored entry keeps the
                        // original name, so "Sans.TTF" matches and is kept as
                        // "pkg/fonts/Sans.TTF".
                        String name = file.toLowerCase();
                        if (name.endsWith(".ttf") || name.endsWith(".otf")) {
                            fonts.add(pkg.packageName + "/fonts/" + file);
                        }
                    }
                } catch (Exception e) {
                    // A package that can't be opened offers no fonts.
                }
                send(handler, 2, pkg.packageName, fonts.size(), false);
            }
            // A cancelled scan never saves, not even a partial set, and an unchanged set skips the
            // write. isSave tells the handler which case happened.
            boolean save = !mScanCancelled && !fonts.equals(getSavedFonts(app));
            if (save) {
                SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
                // commit writes synchronously, so the new set is stored before the finished
                // message on the next line is sent.
                prefs.edit().putStringSet(KEY_FONTS, fonts).commit();
            }
            send(handler, 3, null, fonts.size(), save);
        }).start();
    }

    /**
     * Each message gets its own args object, so later updates never change a message already
     * queued.
     */
    private static void send(Handler handler, int action, String pkg, int count, boolean save) {
        UserFonts$WorkerArgs args = new UserFonts$WorkerArgs();
        args.PkgName = pkg;
        args.PkgCount = count;
        args.isSave = save;
        Message message = handler.obtainMessage();
        message.arg1 = action;
        message.obj = args;
        handler.sendMessage(message);
    }

    public void cancelScan() {
        this.mScanCancelled = true;
    }
}
