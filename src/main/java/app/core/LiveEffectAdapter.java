/*
 * Binds each live effect to a text row, labelled from a string resource named after the effect
 * when one exists. selectedName is compared only at bind time, so after it changes the rows must
 * be rebound to show the new selection.
 */
package app.core;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.liveeffectlib.LiveEffectItem;
import com.model.x.launcher.R;

import java.util.ArrayList;

/**
 * Lists the live effects of one editor page; selectedName marks the effect in use. Tapping one
 * sends it to the editor (ActionReceiver type 0).
 */
public class LiveEffectAdapter extends RecyclerView.Adapter {
    public String selectedName;
    public final ArrayList<LiveEffectItem> items;

    public LiveEffectAdapter(ArrayList<LiveEffectItem> items) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The anonymous holder adds nothing: the row view is itself the TextView bound below.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.effects_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LiveEffectItem item = items.get(position);
        TextView label = (TextView) holder.itemView;
        // getIdentifier returns 0 when nothing matches, so an effect named snow with no
        // live_effect_snow string is labelled snow itself.
        int res = label.getResources().getIdentifier("live_effect_" + item.getName(), "string", label.getContext().getPackageName());
        label.setText(res != 0 ? label.getResources().getString(res) : item.getName());
        label.setSelected(TextUtils.equals(selectedName, item.getName()));
        label.setOnClickListener(v -> {
            Intent intent = new Intent("action_change_live_effect_item");
            // The broadcast stays inside this app's package, carrying the effect as the
            // extra_rgb_light_item extra.
            intent.setPackage(v.getContext().getPackageName());
            intent.putExtra("extra_rgb_light_item", item);
            v.getContext().sendBroadcast(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
