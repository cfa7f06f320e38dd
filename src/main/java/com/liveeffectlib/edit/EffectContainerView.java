package com.liveeffectlib.edit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.LiveEffectAdapter;

import com.liveeffectlib.LiveEffectItem;

import java.util.ArrayList;
import java.util.List;

import scene.LiveEffectScene;

/**
 * The pages of the effect editor; currentIndex is the page shown. The effect applied on each page
 * is drawn by the scene of the editor's preview.
 */
public class EffectContainerView extends FrameLayout {
    public int currentIndex;
    public final List<LiveEffectContainerView> containerViews = new ArrayList<>();
    /** The effect applied on each page, by page index. */
    public final ArrayList<LiveEffectItem> appliedItems = new ArrayList<>();
    public LiveEffectScene scene;

    public EffectContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a page that lists the given effects. */
    public void addPage(ArrayList<LiveEffectItem> effects) {
        LiveEffectContainerView page = new LiveEffectContainerView(getContext(), null);
        page.setTag(containerViews.size());
        page.adapter = new LiveEffectAdapter(effects);
        RecyclerView list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(page.adapter);
        page.addView(list);
        page.setVisibility(containerViews.size() == currentIndex ? VISIBLE : GONE);
        containerViews.add(page);
        appliedItems.add(null);
        addView(page);
    }

    public void applyItem(LiveEffectItem item, int index) {
        appliedItems.set(index, item);
        ArrayList<LiveEffectItem> shown = new ArrayList<>();
        for (LiveEffectItem applied : appliedItems) {
            if (applied != null) {
                shown.add(applied);
            }
        }
        scene.layers = shown;
        scene.apply();
    }
}
