package com.liveeffectlib.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.core.LiveEffectAdapter;

/**
 * One page of the effect editor; its tag is the page index.
 */
public class LiveEffectContainerView extends FrameLayout {
    public LiveEffectAdapter adapter;

    public LiveEffectContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
