package com.model.x.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.model.x.launcher.R;

/** Binding of the included layout {@code prime_sub_remove_ad.xml} (written by hand: there is no binding compiler here). */
public final class PrimeSubRemoveAdBinding implements ViewBinding {
    private final View rootView;
    public final TextView primeSubRemoveAd;

    private PrimeSubRemoveAdBinding(View rootView, TextView primeSubRemoveAd) {
        this.rootView = rootView;
        this.primeSubRemoveAd = primeSubRemoveAd;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PrimeSubRemoveAdBinding bind(View rootView) {
        return new PrimeSubRemoveAdBinding(rootView, rootView.findViewById(R.id.prime_sub_remove_ad_text));
    }
}
