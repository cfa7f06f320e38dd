/*
 * Subclasses register views through the list returned by getBottomPaddingViews(), and either set
 * mToolbar themselves or let onPostCreate look it up by R.id.toolbar. onPostCreate installs a
 * window-insets listener on the decor view. Each time insets are dispatched, the listener sets the
 * bottom padding of every listed view to the navigation bar inset and keeps its other padding.
 */
package com.liblauncher;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens with a toolbar. The views in getBottomPaddingViews() get the navigation
 * bar's height as bottom padding.
 */
public class ToolbarActivity extends AppCompatActivity {
    private final List<View> mBottomPaddingViews = new ArrayList<>();
    protected Toolbar mToolbar;

    /**
     * This returns the live list, so adding to it is how a view is registered. A view added after
     * insets were last applied gets its padding at the next dispatch.
     */
    public List<View> getBottomPaddingViews() {
        return this.mBottomPaddingViews;
    }

    /**
     * This has no effect until mToolbar is set, which happens in onPostCreate at the latest.
     */
    public void setTitleIconColor(int color) {
        if (this.mToolbar != null) {
            this.mToolbar.setTitleTextColor(color);
            Drawable navigationIcon = this.mToolbar.getNavigationIcon();
            if (navigationIcon != null) {
                navigationIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // onPostCreate runs after onCreate, so a toolbar a subclass assigned there is kept.
        if (this.mToolbar == null) {
            this.mToolbar = (Toolbar) findViewById(R.id.toolbar);
        }
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), (v, insets) -> {
            Insets nav = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            for (View view : this.mBottomPaddingViews) {
                // The bottom padding is replaced, not added to, so repeated dispatches don't make
                // it grow. With nav.bottom 48, the bottom padding stays 48 however often this
                // runs.
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), nav.bottom);
            }
            // The insets are returned unconsumed, so they are passed on to child views.
            return insets;
        });
    }
}
