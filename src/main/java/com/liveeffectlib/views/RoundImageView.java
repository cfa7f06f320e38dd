/*
 * Image view clipped to a rounded rectangle. The constructor sets an 8dp corner radius, installs
 * RoundOutline, which builds the outline from the view's current size and that radius, and then
 * calls MediaUiUtils.clipToOutline.
 */
package com.liveeffectlib.views;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import app.feedback.MediaUiUtils;

/**
 * An ImageView whose picture is clipped to rounded corners.
 */
public class RoundImageView extends AppCompatImageView {
    /**
     * Read each time the outline is computed, so a new value shows once the outline is rebuilt.
     */
    public float cornerRadius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8dp in pixels, e.g. 24 at density 3.
        this.cornerRadius = 8f * context.getResources().getDisplayMetrics().density;
        setOutlineProvider(new RoundOutline(this));
        MediaUiUtils.clipToOutline(this);
    }

    static final class RoundOutline extends ViewOutlineProvider {
        /**
         * Kept for its cornerRadius; the size comes from v.
         */
        final RoundImageView view;

        RoundOutline(RoundImageView view) {
            this.view = view;
        }

        @Override
        public void getOutline(View v, Outline outline) {
            outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), view.cornerRadius);
        }
    }
}
