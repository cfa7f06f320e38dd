package com.liveeffectlib.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.liveeffectlib.LiveEffectItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the effect editor; currentIndex is the page shown.
 */
public class EffectContainerView extends FrameLayout {
    public int currentIndex;
    public final List<LiveEffectContainerView> containerViews = new ArrayList<>();

    public EffectContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyItem(LiveEffectItem item, int index) {
        throw new UnsupportedOperationException("pending");
    }
}
