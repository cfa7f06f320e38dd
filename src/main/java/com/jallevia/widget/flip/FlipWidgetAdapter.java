package com.jallevia.widget.flip;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/** The rows of the flip widget config sheet. */
public class FlipWidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final FlipWidgetConfigBottomSheet bottomSheet;

    public FlipWidgetAdapter(FlipWidgetConfigBottomSheet bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public int getItemCount() {
        throw new UnsupportedOperationException("pending");
    }
}
