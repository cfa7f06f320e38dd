package com.jallevia.launcher.setting.sub;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/** A preference row that can show a view at its end and tells a listener when it is shown. */
public class CustomPreference extends Preference {
    private View mWidgetView;
    private OnPreferenceVisibleListener mVisibleListener;
    /** Set while the row binds, when the visible listener may set the widget without a rebind. */
    private boolean mBinding;

    public CustomPreference(Context context) {
        super(context);
    }

    public CustomPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreferenceVisibleListener(OnPreferenceVisibleListener listener) {
        mVisibleListener = listener;
    }

    /** Shows {@code view} in the widget area at the end of the row. */
    public void setWidgetLayout(View view) {
        mWidgetView = view;
        if (!mBinding) {
            notifyChanged();
        }
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        if (mVisibleListener != null) {
            mBinding = true;
            mVisibleListener.onPreferenceVisible();
            mBinding = false;
        }
        ViewGroup frame = view.findViewById(android.R.id.widget_frame);
        if (frame != null && mWidgetView != null) {
            if (mWidgetView.getParent() instanceof ViewGroup) {
                ((ViewGroup) mWidgetView.getParent()).removeView(mWidgetView);
            }
            frame.removeAllViews();
            frame.addView(mWidgetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            frame.setVisibility(View.VISIBLE);
        }
    }

    /** Told when the preference row is shown. */
    public interface OnPreferenceVisibleListener {
        void onPreferenceVisible();
    }
}
