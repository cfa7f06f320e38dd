package sidebar;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.jallevia.slidingmenu.custom.SidebarEditActivity;

/** A list of the sidebar edit screen. */
public class SidebarEditAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final SidebarEditActivity activity;

    public SidebarEditAdapter(SidebarEditActivity activity) {
        this.activity = activity;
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
