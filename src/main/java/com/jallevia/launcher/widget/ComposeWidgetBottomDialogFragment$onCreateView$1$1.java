package com.jallevia.launcher.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.model.x.launcher.R;

import java.util.ArrayList;

/**
 * The item spacing of the compose-widget picker list (the list holds the picker's items): a gap
 * around every row, and below the last one too.
 */
public final class ComposeWidgetBottomDialogFragment$onCreateView$1$1 extends RecyclerView.ItemDecoration {
    public final ArrayList items;

    public ComposeWidgetBottomDialogFragment$onCreateView$1$1(ArrayList items) {
        this.items = items;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = parent.getResources().getDimensionPixelSize(R.dimen.compose_widget_item_space);
        int position = parent.getChildAdapterPosition(view);
        outRect.set(space, space, space, position == items.size() - 1 ? space : 0);
    }
}
