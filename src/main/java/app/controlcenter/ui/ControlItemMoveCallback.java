package app.controlcenter.ui;

import androidx.recyclerview.widget.RecyclerView;

import dragdrop.ItemTouchCallback;

import controls.ControlCenterItem;

import settings.ControlCenterControlsSetting;

import util.Analytics;

public final class ControlItemMoveCallback implements ItemTouchCallback {
    public final ControlCenterControlsSetting setting;
    public ControlItemMoveCallback(ControlCenterControlsSetting setting) {
        super();
        this.setting = setting;
    }

    @Override
    public final void onItemDismiss(RecyclerView.ViewHolder holder) {
    }

    @Override
    public final boolean onItemMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // An unbound holder reports -1, which makes the move throw IndexOutOfBoundsException.
        int fromPosition = viewHolder.getBindingAdapterPosition();
        int toPosition = target.getBindingAdapterPosition();
        // The row moves in the list as the adapter is told, past every row between (a fast drag passes several).
        this.setting.items.add(toPosition, this.setting.items.remove(fromPosition));
        this.setting.adapter.notifyItemMoved(fromPosition, toPosition);
        StringBuilder order = new StringBuilder();

        // new order saved as "component;component;..."
        for (int i = 0; i < this.setting.items.size(); ++i) {
            ControlCenterItem item = (ControlCenterItem) this.setting.items.get(i);
            order.append(item.intent.getComponent());
            order.append(";");
        }

        Analytics.saveControlOrder(this.setting, new String(order));
        if (this.setting.service != null) {
            // Marks the bound service as changed; with no service bound, only the saved order
            // records the move.
            this.setting.service.panelDirty = Boolean.TRUE;
        }

        return true;
    }
}
