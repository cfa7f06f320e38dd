/*
 * Binding of one included prime section: bind finds the section's text view by id inside the given
 * root and keeps both.
 */
package com.model.x.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.model.x.launcher.R;

/** Binding of the included layout {@code prime_sub_unlock_feature.xml} (written by hand: there is no binding compiler here). */
public final class PrimeSubUnlockFeatureBinding implements ViewBinding {
    private final View rootView;
    public final TextView primeSubUnlockFeature;

    private PrimeSubUnlockFeatureBinding(View rootView, TextView primeSubUnlockFeature) {
        this.rootView = rootView;
        this.primeSubUnlockFeature = primeSubUnlockFeature;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PrimeSubUnlockFeatureBinding bind(View rootView) {
        // rootView must not be null; a missing text id leaves the field null instead of failing
        // here.
        return new PrimeSubUnlockFeatureBinding(rootView, rootView.findViewById(R.id.prime_sub_unlock_feature_text));
    }
}
