package com.jallevia.launcher.setting.sub;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list preference whose row shows a preview colour (a swatch, once one is set).
 */
public class IconListPreference extends ListPreference {
    public int mPreviewColor = -1;

    public IconListPreference(Context context) {
        super(context);
    }

    public IconListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmPreviewColor(int color) {
        this.mPreviewColor = color;
    }

    public void refreshPreviewColor() {
        notifyChanged();
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        ViewGroup frame = view.findViewById(android.R.id.widget_frame);
        frame.removeAllViews();
        frame.setVisibility(mPreviewColor == -1 ? View.GONE : View.VISIBLE);
        if (mPreviewColor != -1) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(mPreviewColor);
            int size = (int) (24 * getContext().getResources().getDisplayMetrics().density);
            frame.addView(swatch, size, size);
        }
    }
}
