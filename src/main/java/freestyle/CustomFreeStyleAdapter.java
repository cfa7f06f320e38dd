package freestyle;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.liblauncher.freestyle.util.FreeStyleAppInfo;
import java.util.ArrayList;

/**
 * The adapter of a custom free-style pattern: the apps in the order that the user arranges;
 * tapping an app moves it one place up. customPositions is that order (app indexes).
 */
public class CustomFreeStyleAdapter extends FreeStyleAdapter {

    public Object customPositions;

    public CustomFreeStyleAdapter(FreeStyleSettingActivity activity) {
        super(activity);
        String saved = FreeStyleSettings.prefs(activity).getString(activity.styleId + "free_style_custom_pattern", null);
        ArrayList<Integer> positions = new ArrayList<>();
        // The pattern places the saved apps; apps picked since (a list in the picker's order) keep those places.
        ArrayList<FreeStyleAppInfo> savedApps = FreeStyleSettings.loadApps(activity, activity.styleId);
        if (saved != null) {
            for (double index : new Gson().fromJson(saved, double[].class)) {
                for (int i = 0; i < activity.apps.size() && index < savedApps.size(); i++) {
                    if (((FreeStyleAppInfo) activity.apps.get(i)).component.equals(savedApps.get((int) index).component)) {
                        positions.add(i);
                    }
                }
            }
        }
        for (int i = 0; i < activity.apps.size(); i++) {
            if (!positions.contains(i)) {
                positions.add(i);
            }
        }
        positions.removeIf(index -> index >= activity.apps.size());
        customPositions = positions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList<Integer> positions = (ArrayList<Integer>) customPositions;
        super.onBindViewHolder(holder, positions.get(position));
        holder.itemView.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at > 0) {
                positions.add(at - 1, positions.remove(at));
                notifyItemMoved(at, at - 1);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ((ArrayList<Integer>) customPositions).size();
    }
}
