/*
 * Click handler shared by two screens, with type choosing the action: type 0 opens the portrait
 * grid size dialog of the drawer settings, and any other type opens the drawer settings from the
 * prime features screen.
 */
package com.jallevia.launcher;

import android.content.Intent;
import android.preference.Preference;
import android.preference.PreferenceActivity;

final class DrawerPrefActivity$2 implements Preference.OnPreferenceClickListener {
    final PreferenceActivity activity;
    public final int type;

    public DrawerPrefActivity$2(PreferenceActivity preferenceActivity, int type) {
        this.type = type;
        this.activity = preferenceActivity;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        // Each branch casts the activity to the screen that matches the type; a mismatch throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                DrawerPrefActivity drawerPrefActivity = (DrawerPrefActivity) this.activity;
                DrawerPrefActivity.showPortraitGridSizeDialog(drawerPrefActivity, drawerPrefActivity);
                return false;
            default:
                PrimeFeaturesPrefActivity primeFeaturesPrefActivity = (PrimeFeaturesPrefActivity) this.activity;
                primeFeaturesPrefActivity.startActivity(new Intent(primeFeaturesPrefActivity, DrawerPrefActivity.class));
                return false;
        }
    }
}
