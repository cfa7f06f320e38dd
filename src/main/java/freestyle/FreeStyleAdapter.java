package freestyle;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

/** The adapter of a free-style pattern. */
public class FreeStyleAdapter extends BaseFreeStyleAdapter {

    public int getSwitchPattern() {
        throw new UnsupportedOperationException("pending");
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
