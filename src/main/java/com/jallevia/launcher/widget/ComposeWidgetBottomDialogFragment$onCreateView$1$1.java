package com.jallevia.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The item spacing of the compose-widget picker list (the list holds the picker's items).
 */
public final class ComposeWidgetBottomDialogFragment$onCreateView$1$1 extends RecyclerView.ItemDecoration {
    public final ArrayList items;

    public ComposeWidgetBottomDialogFragment$onCreateView$1$1(ArrayList items) {
        this.items = items;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        throw new UnsupportedOperationException("pending");
    }
}
