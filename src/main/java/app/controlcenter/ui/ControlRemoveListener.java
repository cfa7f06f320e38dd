/*
 * Removes one control from the saved selection when its row's remove button is tapped, then
 * reloads the settings list and, if the control center service exists, marks its panel for redraw.
 * The row's item is turned into the same "component;" entry that the add listener appends, and
 * every occurrence of that text is cut from the saved string.
 */
package app.controlcenter.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import controls.ControlCenterItem;

import services.ControlCenterService;

import settings.ControlCenterControlsSetting;

import util.Analytics;

public final class ControlRemoveListener implements android.view.View.OnClickListener {
   public final SelectAdapter adapter;
   public final int position;
   public final ControlViewHolder holder;

   public ControlRemoveListener(SelectAdapter adapter, int position, ControlViewHolder holder) {
      this.adapter = adapter;
      this.position = position;
      this.holder = holder;
   }

   @Override
   public final void onClick(View view) {
      // A second tap before the rows are bound again hits a row whose control is gone (at the
      // last, the list is empty): it removes nothing.
      if (this.holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
         return;
      }
      StringBuilder entry = new StringBuilder();
      SelectAdapter adapter = this.adapter;
      // Appending the ComponentName uses its toString form; with "A;B;C;" saved and B tapped, the
      // entry "B;" is cut, leaving "A;C;".
      entry = entry.append(((ControlCenterItem)adapter.items.get(this.position)).intent.getComponent()).append(";");
      ControlViewHolder holder = this.holder;
      String controls = Analytics.getSelectedControls(holder.context).replace(entry, "");
      ControlViewHolder holder1 = this.holder;
      Analytics.setSelectedControls(holder1.context, controls);
      ((ControlCenterControlsSetting)adapter.settings).reloadControls();
      ControlCenterService service = ((ControlCenterControlsSetting)adapter.settings).service;
      if (service != null) {
         service.panelDirty = Boolean.TRUE;
      }

   }
}
