package app.core;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lists the live effects of one editor page; selectedName marks the effect in use.
 */
public class LiveEffectAdapter extends RecyclerView.Adapter {
    public String selectedName;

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
