/*
 * View binding for the prime sub-section screen. inflate inflates the layout with no parent, and
 * the private constructor finds each of the four included sections by id and wraps it in its own
 * binding, which in turn finds that section's text view. Callers use getRoot as content view and
 * the four fields to reach the texts.
 */
package com.model.x.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.model.x.launcher.R;

/** Binding of {@code activity_prime_sub_section.xml} (written by hand: there is no binding compiler here). */
public final class ActivityPrimeSubSectionBinding implements ViewBinding {
    private final View rootView;
    public final PrimeSubRemoveAdBinding primeSubRemoveAd;
    public final PrimeSubAllBinding primeSubAll;
    public final PrimeSubUnlockThemeBinding primeSubUnlockTheme;
    public final PrimeSubUnlockFeatureBinding primeSubUnlockFeature;

    private ActivityPrimeSubSectionBinding(View rootView) {
        this.rootView = rootView;
        // Each section id must exist: a missing one gives null, and bind then calls findViewById
        // on it.
        this.primeSubRemoveAd = PrimeSubRemoveAdBinding.bind(rootView.findViewById(R.id.prime_sub_remove_ad));
        this.primeSubAll = PrimeSubAllBinding.bind(rootView.findViewById(R.id.prime_sub_all));
        this.primeSubUnlockTheme = PrimeSubUnlockThemeBinding.bind(rootView.findViewById(R.id.prime_sub_unlock_theme));
        this.primeSubUnlockFeature = PrimeSubUnlockFeatureBinding.bind(rootView.findViewById(R.id.prime_sub_unlock_feature));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityPrimeSubSectionBinding inflate(LayoutInflater inflater) {
        // With no parent the root's layout_ attributes are not turned into LayoutParams until the
        // view is attached.
        return new ActivityPrimeSubSectionBinding(inflater.inflate(R.layout.activity_prime_sub_section, null, false));
    }
}
