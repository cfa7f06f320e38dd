package freestyle;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;
import com.model.x.launcher.R;

/** The adapter of a free-style pattern: one row per app of the style, in the pattern's order. */
public class FreeStyleAdapter extends BaseFreeStyleAdapter {
    public final FreeStyleSettingActivity activity;
    /** How the widget switches between its apps; kept as the style's settings say. */
    public int switchPattern;

    public FreeStyleAdapter(FreeStyleSettingActivity activity) {
        this.activity = activity;
        switchPattern = FreeStyleSettings.prefs(activity).getInt(activity.styleId + "free_style_switch_pattern", 0);
    }

    public int getSwitchPattern() {
        return switchPattern;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FreeStyleHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.free_style_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(((FreeStyleAppInfo) activity.apps.get(position)).title);
    }

    @Override
    public int getItemCount() {
        return activity.apps.size();
    }

    /** A row of a free-style adapter. */
    static final class FreeStyleHolder extends RecyclerView.ViewHolder {
        FreeStyleHolder(android.view.View itemView) {
            super(itemView);
        }
    }
}
