package app.items;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A page whose list shows what its loading task brought: once the task completed, TaskRunnable
 * case 16 binds it on the UI thread.
 */
public class ItemHolder extends Fragment {
    public RecyclerView.Adapter<?> adapter;

    /** The list shows the items that the task loaded. */
    public void bind() {
        adapter.notifyDataSetChanged();
    }
}
