package app.controlcenter.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import controls.ControlCenterItem;

import services.ControlCenterService;

import settings.ControlCenterControlsSetting;

import util.Analytics;

/**
 * Appends the bound control to the stored selection as "component;" and asks the settings to
 * reload.
 */
public final class ControlAddListener implements android.view.View.OnClickListener {
   public final MoreAdapter adapter;
   public final MoreViewHolder holder;
   public final int position;

   public ControlAddListener(MoreAdapter adapter, MoreViewHolder holder, int position) {
      this.adapter = adapter;
      this.holder = holder;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // A second tap before the rows are bound again hits a row whose app was added (at the
      // last, the list is empty): it adds nothing.
      if (this.holder.getBindingAdapterPosition() == RecyclerView.NO_POSITION) {
         return;
      }
      MoreViewHolder holder = this.holder;
      String controls = Analytics.getSelectedControls(holder.context);
      // no more than eight controls can be selected
      if(controls.split(";").length >= 8) {
         return;
      } else {
         controls = new String((new StringBuilder(controls)).append(((ControlCenterItem)this.adapter.items.get(this.position)).intent.getComponent()).append(";"));
         holder = this.holder;
         MoreAdapter adapter = this.adapter;
         Analytics.setSelectedControls(holder.context, controls);
         ((ControlCenterControlsSetting)adapter.settings).reloadControls();
         ControlCenterService service = ((ControlCenterControlsSetting)adapter.settings).service;
         // The service is optional; the selection is saved even when it is null.
         if(service != null) {
            service.panelDirty = Boolean.TRUE;
         }

      }
   }
}
