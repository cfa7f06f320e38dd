/*
 * Handles preference clicks in two shapes, picked by constructor. Built with a LauncherSetting and
 * a PreferenceScreen, modes 0 and 1 pass the screen to initDialogActionBar and return false. Built
 * with a context and another listener, it runs mode 2, which forwards the click only when the
 * feature is unlocked or PrimeUserManager.checkPrimeRequired returns false.
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;
import android.preference.PreferenceScreen;

import app.click2.PrimeUserManager;

import com.jallevia.launcher.util.AppUtil;

// Preference click listener
final class LauncherSetting$93 implements Preference.OnPreferenceClickListener {
    public final int mode;
    /**
     * These fields hold different types per constructor: a Context and a listener for mode 2, a
     * PreferenceScreen and a LauncherSetting otherwise. The casts below therefore depend on mode.
     */
    final Object extra;
    final Object owner;

    public LauncherSetting$93(Context context, Preference.OnPreferenceClickListener listener) {
        this.mode = 2;
        this.extra = context;
        this.owner = listener;
    }

    public LauncherSetting$93(LauncherSetting binder, PreferenceScreen preferenceScreen, int mode) {
        this.mode = mode;
        this.owner = binder;
        this.extra = preferenceScreen;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (mode) {
            case 0:
                ((LauncherSetting)owner).initDialogActionBar((PreferenceScreen)extra);
                break;
            case 1:
                ((LauncherSetting)owner).initDialogActionBar((PreferenceScreen)extra);
                break;
            default:
                // Forward the click to the wrapped listener unless the feature is locked
                Context context = (Context) extra;
                if(AppUtil.isFeatureUnlock(context)) {
                    // A null wrapped listener still counts the click as handled.
                    if (owner == null) return true;
                } else {
                    if(PrimeUserManager.checkPrimeRequired((Activity) context)) return false;
                    if (owner == null) return true;
                }

                ((Preference.OnPreferenceClickListener) owner).onPreferenceClick(preference);
                return true;
        }
        return false;
    }
}
