package settings;

import androidx.recyclerview.widget.RecyclerView;

import app.controlcenter.ui.MoreAdapterListener;
import app.controlcenter.ui.SelectAdapterListener;

import com.liblauncher.ToolbarActivity;

import java.util.ArrayList;

import services.ControlCenterService;

/**
 * Settings screen that picks and orders the controls of the control center.
 */
public class ControlCenterControlsSetting extends ToolbarActivity implements MoreAdapterListener, SelectAdapterListener {
    public ControlCenterService service;
    // The chosen controls (controls.ControlCenterItem) in their saved order.
    public final ArrayList items = new ArrayList();
    public RecyclerView.Adapter adapter;

    public void reloadControls() {
        throw new UnsupportedOperationException("pending");
    }
}
