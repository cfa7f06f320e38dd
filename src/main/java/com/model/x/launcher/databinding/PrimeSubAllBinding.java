package com.model.x.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.model.x.launcher.R;

/** Binding of the included layout {@code prime_sub_all.xml} (written by hand: there is no binding compiler here). */
public final class PrimeSubAllBinding implements ViewBinding {
    private final View rootView;
    public final TextView primeSubAll;

    private PrimeSubAllBinding(View rootView, TextView primeSubAll) {
        this.rootView = rootView;
        this.primeSubAll = primeSubAll;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PrimeSubAllBinding bind(View rootView) {
        return new PrimeSubAllBinding(rootView, rootView.findViewById(R.id.prime_sub_all_text));
    }
}
