/*
 * Splits the launchable apps into chosen controls and the rest, shows each group in its own
 * RecyclerView, and lets the chosen list be reordered by dragging. loadControls builds both lists
 * from the saved selection string. reloadControls refills the two fields in place and notifies the
 * adapters, so the adapters must exist first, as onCreate arranges. Both adapters get this
 * activity as settings, and ControlCenterService is bound only while the center is enabled and the
 * permission is held.
 */
package settings;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.controlcenter.ui.ControlCenterConnection;
import app.controlcenter.ui.ControlItemMoveCallback;
import app.controlcenter.ui.MoreAdapter;
import app.controlcenter.ui.MoreAdapterListener;
import app.controlcenter.ui.SelectAdapter;
import app.controlcenter.ui.SelectAdapterListener;

import com.model.x.launcher.R;
import com.welrovan.controlcenter.ControlCenterPanel;

import controls.ControlCenterItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import services.ControlCenterService;

import util.Analytics;

/**
 * Settings screen that picks and orders the controls of the control center.
 */
public class ControlCenterControlsSetting extends BaseSetting implements MoreAdapterListener, SelectAdapterListener {
    public ControlCenterService service;
    // The chosen controls (controls.ControlCenterItem) in their saved order.
    public final ArrayList items = new ArrayList();
    /**
     * Launchable apps not in the saved selection, in the package manager's query order.
     */
    public final ArrayList moreItems = new ArrayList();
    public RecyclerView.Adapter adapter;
    public RecyclerView.Adapter moreAdapter;
    private final ControlCenterConnection connection = new ControlCenterConnection(this, 1);
    private boolean bound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.control_center_controls_setting);
        boolean dark = getIntent().getBooleanExtra("isDark", false);
        // The adapters hold the same list objects as items and moreItems; reloadControls clears
        // and refills them instead of replacing them, so the adapters stay in sync.
        SelectAdapter selectAdapter = new SelectAdapter(this.items, dark);
        selectAdapter.settings = this;
        this.adapter = selectAdapter;
        MoreAdapter more = new MoreAdapter(this.moreItems, dark);
        more.settings = this;
        this.moreAdapter = more;
        RecyclerView selected = findViewById(R.id.cc_selected_list);
        selected.setLayoutManager(new LinearLayoutManager(this));
        selected.setAdapter(selectAdapter);
        ControlItemMoveCallback moveCallback = new ControlItemMoveCallback(this);
        // Only up and down drags are enabled; each move goes to ControlItemMoveCallback, and its
        // result is returned as the move result.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean onMove(RecyclerView view, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
                return moveCallback.onItemMove(holder, target);
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                moveCallback.onItemDismiss(holder);
            }

            // The rows' "−" listeners hold their bind positions, so a finished drag rebinds them.
            @Override
            public void clearView(RecyclerView view, RecyclerView.ViewHolder holder) {
                super.clearView(view, holder);
                selectAdapter.notifyDataSetChanged();
            }
        }).attachToRecyclerView(selected);
        RecyclerView moreList = findViewById(R.id.cc_more_list);
        moreList.setLayoutManager(new LinearLayoutManager(this));
        moreList.setAdapter(more);
        // Runs after both adapters are assigned, because reloadControls calls notifyDataSetChanged
        // on them.
        reloadControls();
        // Bound only while the control center is on, as its button settings do: binding creates the service
        // (without the draw-over permission, without its handle).
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_enable_control_center", false)
                && ControlCenterPanel.hasPermission(this)) {
            this.bound = bindService(new Intent(this, ControlCenterService.class), this.connection, BIND_AUTO_CREATE);
        }
    }

    @Override
    protected void onDestroy() {
        // Only a successful bind is undone; unbinding a connection that is not bound throws.
        if (this.bound) {
            unbindService(this.connection);
        }
        super.onDestroy();
    }

    /** Reads the saved selection again into the chosen and the more lists. */
    public void reloadControls() {
        this.items.clear();
        this.items.addAll(loadControls(this, true));
        this.moreItems.clear();
        this.moreItems.addAll(loadControls(this, false));
        this.adapter.notifyDataSetChanged();
        this.moreAdapter.notifyDataSetChanged();
    }

    /**
     * The launchable apps as controls: the chosen ones in their saved order, or the others.
     */
    public static ArrayList<ControlCenterItem> loadControls(Context context, boolean chosen) {
        PackageManager pm = context.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The selection is one string of ComponentName.toString() values joined by ';', matched
        // against each activity's own toString().
        List<String> saved = Arrays.asList(Analytics.getSelectedControls(context).split(";"));
        ArrayList<ControlCenterItem> result = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            ComponentName component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            // Comparing with chosen picks the saved set when true and its complement when false.
            if (saved.contains(component.toString()) == chosen) {
                // The intent copies main's action and category and pins the component, so it
                // starts exactly this activity.
                Intent intent = new Intent(main).setComponent(component);
                result.add(new ControlCenterItem(info.loadLabel(pm), info.loadIcon(pm), intent));
            }
        }
        if (chosen) {
            // Orders by position in the saved string: with saved A;B;C and query order C, A, the
            // indices are 2 and 0, so the result becomes A, C. Index differences are small, so the
            // subtraction cannot overflow.
            result.sort((a, b) -> saved.indexOf(a.intent.getComponent().toString()) - saved.indexOf(b.intent.getComponent().toString()));
        }
        return result;
    }
}
