package com.jallevia.widget.flip;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/** A row of the flip widget config sheet. */
public class FlipWidgetViewHolder extends RecyclerView.ViewHolder {

    public FlipWidgetViewHolder(View itemView) {
        super(itemView);
    }
}
