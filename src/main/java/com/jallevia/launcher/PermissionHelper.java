/*
 * Gathers static wrappers for framework calls: runtime permission checks and requests, fingerprint
 * authentication, tab text appearances and system-service lookups. The check methods return what
 * checkSelfPermission returns, PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED. Each
 * request method fixes its own request code, and the caller's onRequestPermissionsResult gets that
 * code back, so a code here and the one tested there must stay equal.
 */
package com.jallevia.launcher;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.view.WindowManager;
import android.widget.TextView;

import com.model.x.launcher.R;
import com.videoclip.MainActivity;
import com.jallevia.launcher.setting.fragment.GmailUnreadPreFragment;

public abstract class PermissionHelper {

    public static void requestPermissionsWithCode17(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 17);
    }

    public static void applyUnselectedTabStyle(TextView textView) {
        textView.setTextAppearance(R.style.themeTopTabUnSelectedTextAppearance);
    }

    public static int checkReadMediaImagesPermission(Context context) {
         return context.checkSelfPermission("android.permission.READ_MEDIA_IMAGES");
    }

    public static int checkBluetoothConnectPermission(Context context) {
        return context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT");
    }

    public static int checkGmailReadPermission(Activity activity) {
         // Checks a permission defined by another app, not by the platform; it can only be granted
         // if an installed app declares it.
         return activity.checkSelfPermission("com.google.android.gm.permission.READ_CONTENT_PROVIDER");
    }

    public static int checkReadCalendarPermission(Context context) {
        return context.checkSelfPermission("android.permission.READ_CALENDAR");
    }

    public static int checkWriteStoragePermission(MainActivity activity) {
        return activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    public static int checkReadStoragePermission(Launcher launcher) {
        return launcher.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static Intent newChooseAccountIntent(String[] accountTypes) {
        // No preselected or allowed account list is given, so any account of the given types can
        // be picked; the literal replaces the picker's default description text.
        return AccountManager.newChooseAccountIntent(null, null, accountTypes, "Gmail", null, null, null);
    }

    public static Object getWindowManagerService(Context context) {
        // Returned as Object, so the caller casts it to WindowManager.
        return context.getSystemService(WindowManager.class);
    }

    public static void requestPermissionsWithCode202302(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 202302);
    }

    public static void authenticateWithCrypto(FingerprintManager fingerprintManager, FingerprintManager.CryptoObject cryptoObject, CancellationSignal cancellationSignal, FingerprintManager.AuthenticationCallback authenticationCallback) {
        // Flags must be 0, and a null handler makes the callbacks arrive on the main looper;
        // cancelling the signal stops the scan.
        fingerprintManager.authenticate(cryptoObject, cancellationSignal, 0, authenticationCallback, null);
    }

    public static void authenticateWithoutCrypto(FingerprintManager fingerprintManager, CancellationSignal cancellationSignal, FingerprintManager.AuthenticationCallback authenticationCallback) {
        // Same as above, but with no CryptoObject, so success is not tied to a key.
        fingerprintManager.authenticate(null, cancellationSignal, 0, authenticationCallback, null);
    }

    public static void applySelectedTabStyle(TextView textView) {
        textView.setTextAppearance(R.style.themeTopTabSelectedTextAppearance);
    }

    public static void requestMainActivityPermissions(MainActivity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1000);
    }

    public static void requestLauncherPermissions(Launcher launcher, String[] permissions) {
        launcher.requestPermissions(permissions, 3002);
    }

    public static void requestGmailFragmentPermissions(GmailUnreadPreFragment fragment, String[] permissions) {
        // Uses the fragment's own requestPermissions, so the result goes to the fragment's
        // onRequestPermissionsResult with code 2001.
        fragment.requestPermissions(permissions, 2001);
    }

    public static int checkAccessMediaLocationPermission(Context context) {
          return context.checkSelfPermission("android.permission.ACCESS_MEDIA_LOCATION");
    }

    public static int checkLauncherReadCalendarPermission(Launcher launcher) {
        return launcher.checkSelfPermission("android.permission.READ_CALENDAR");
    }

    public static Object getDisplayManagerService(Context context) {
        return context.getSystemService(DisplayManager.class);
    }
}
