/*
 * startStyleSelect opens this screen in a new task, passing the style id and an icon size in
 * pixels. onCreate builds one NodeBean per name in R.array.free_style_names, each holding a fresh
 * FreeStyleItemBean, and hands them to FreeStyleLoader with an ActivityCallback on this activity.
 * It then shows styles in a list through StyleAdapter. A row tap calls selectStyle with the row's
 * position, which stores it, broadcasts, sets the result and finishes.
 */
package com.liblauncher.freestyle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lib.request.NodeBean;
import com.liblauncher.freestyle.bean.FreeStyleItemBean;
import com.model.x.launcher.R;
import freestyle.ActivityCallback;
import freestyle.FreeStyleLoader;
import java.util.ArrayList;

/**
 * Picks the style of a free-style widget (extra "extra_style_id"): the styles of the style list;
 * a tap keeps the choice for the style id, tells the widgets, and returns it.
 */
public class FreeStyleSelectStyleActivity extends AppCompatActivity {
    /** The styles offered, loaded from the style list. */
    public final ArrayList<FreeStyleItemBean> styles = new ArrayList<>();

    public static void startStyleSelect(Context context, int styleId, int sizePx) {
        Intent intent = new Intent(context, FreeStyleSelectStyleActivity.class);
        intent.putExtra("extra_style_id", styleId);
        intent.putExtra("extra_desktop_icon_size", sizePx);
        // Starting an activity from a context that is not an activity needs this flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<NodeBean> nodes = new ArrayList<>();
        for (String name : getResources().getStringArray(R.array.free_style_names)) {
            NodeBean node = new NodeBean();
            node.resources = new FreeStyleItemBean();
            node.name = name;
            nodes.add(node);
        }
        // The nodes only feed FreeStyleLoader; the adapter reads styles, not these nodes.
        FreeStyleLoader.applyNodeResources(nodes, new ActivityCallback(this));
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new StyleAdapter(this));
        setContentView(list);
    }

    /** Keeps the style at position for the style id and tells the free-style widgets. */
    void selectStyle(int position) {
        // The id falls back from extra_style_id to appWidgetId, then to 0. Example: started
        // through startStyleSelect with id 7, the preference key becomes "7free_style_selected".
        int styleId = getIntent().getIntExtra("extra_style_id", getIntent().getIntExtra("appWidgetId", 0));
        // Prefixing the key with the style id gives each widget its own choice. commit writes
        // synchronously, so the value is stored before the broadcast below goes out.
        getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit().putInt(styleId + "free_style_selected", position).commit();
        // setPackage limits the broadcast to receivers in this app.
        sendBroadcast(new Intent("com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE").setPackage(getPackageName()));
        // The result repeats the style id and carries the chosen position as extra_style.
        setResult(RESULT_OK, new Intent().putExtra("extra_style_id", styleId).putExtra("extra_style", position));
        finish();
    }

    /** The rows of the style list. */
    static final class StyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final FreeStyleSelectStyleActivity activity;

        StyleAdapter(FreeStyleSelectStyleActivity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Each row's minimum height is the compose widget row height dimension.
            row.setMinHeight(parent.getResources().getDimensionPixelSize(R.dimen.compose_widget_row_height));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(activity.styles.get(position).name);
            // The position is read from the holder at click time rather than captured at bind
            // time, so a row reports its current place in the list.
            holder.itemView.setOnClickListener(v -> activity.selectStyle(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // The count follows the current size of styles.
            return activity.styles.size();
        }
    }
}
