package freestyle;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/** The adapter of a custom free-style pattern. */
public class CustomFreeStyleAdapter extends BaseFreeStyleAdapter {

    public Object customPositions;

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
