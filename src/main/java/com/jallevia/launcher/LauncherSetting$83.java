/*
 * Vets or reacts to preference changes, with the behavior chosen by mode at construction. Mode 0
 * lets a change through only if the feature is unlocked or PrimeUserManager.checkPrimeRequired
 * returns false. Mode 1 turns a boolean swipe-up toggle into a gesture action stored through
 * SettingData. Any other mode enables the transition effect preference only for the value
 * "Horizontal".
 */
package com.jallevia.launcher;

import android.app.Activity;
import android.content.Context;
import android.preference.Preference;

import app.click2.PrimeUserManager;

import com.jallevia.launcher.setting.data.SettingData;
import com.jallevia.launcher.util.AppUtil;

// Preference change listener
final class LauncherSetting$83 implements Preference.OnPreferenceChangeListener {
    public final int mode;
    final Context context;

    public LauncherSetting$83(Context context, int mode) {
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        switch (mode) {
            case 0:
                // Reject the change when the feature is locked
                if (!AppUtil.isFeatureUnlock(context)) {
                    // Returning false makes the preference framework discard the new value, so the
                    // stored setting stays as it was.
                    if (PrimeUserManager.checkPrimeRequired((Activity) context)) {
                        return false;
                    }
                }
                return true;
            case 1:
                // Swipe up gesture preference
                String action = ((Boolean) newValue).booleanValue() ? "4" : "11";
                SettingData.setGuestureAction((DrawerPrefActivity) context, "pref_guesture_swipe_up", action);
                return true;
            default:
                DrawerPrefActivity prefs = (DrawerPrefActivity) context;
                Preference transPref = DrawerPrefActivity.getTransitionEffectPref(prefs);

                // Enable only when the value is "Horizontal"
                String value = newValue.toString();
                // The match is exact and case-sensitive, and any other value disables the
                // preference. The change itself is accepted either way.
                transPref.setEnabled(value.equals("Horizontal"));
                break;
        }
        return true;
    }
}
