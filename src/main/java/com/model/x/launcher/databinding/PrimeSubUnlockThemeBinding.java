/*
 * Binding of the unlock-theme section: bind looks up its text view under the section root and
 * keeps both, and getRoot returns that root.
 */
package com.model.x.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.model.x.launcher.R;

/** Binding of the included layout {@code prime_sub_unlock_theme.xml} (written by hand: there is no binding compiler here). */
public final class PrimeSubUnlockThemeBinding implements ViewBinding {
    private final View rootView;
    public final TextView primeSubUnlockTheme;

    private PrimeSubUnlockThemeBinding(View rootView, TextView primeSubUnlockTheme) {
        this.rootView = rootView;
        this.primeSubUnlockTheme = primeSubUnlockTheme;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static PrimeSubUnlockThemeBinding bind(View rootView) {
        // A null rootView fails here; a missing text id only leaves the field null.
        return new PrimeSubUnlockThemeBinding(rootView, rootView.findViewById(R.id.prime_sub_unlock_theme_text));
    }
}
