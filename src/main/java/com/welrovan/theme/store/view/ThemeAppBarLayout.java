/*
 * A LinearLayout with the two standard view constructors and a public field for window insets. No
 * code in it reads or sets that field.
 */
package com.welrovan.theme.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import androidx.core.view.WindowInsetsCompat;

/** The app bar of the theme store. */
public class ThemeAppBarLayout extends LinearLayout {

    public WindowInsetsCompat lastInsets;

    public ThemeAppBarLayout(Context context) {
        super(context);
    }

    public ThemeAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
