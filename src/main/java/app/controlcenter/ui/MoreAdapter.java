/*
 * Shows controls as rows that each carry an add button, binding the title, the icon and an add
 * listener for the row's position. When highlighted is set, rows get a fixed background colour and
 * white text. The add listener casts settings to ControlCenterControlsSetting, so settings must
 * hold that type before any row is tapped.
 */
package app.controlcenter.ui;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.model.x.launcher.R;

import controls.ControlCenterItem;

import java.util.ArrayList;

import util.Analytics;

public final class MoreAdapter extends RecyclerView.Adapter {
   public final ArrayList items;
   public final boolean highlighted;
   public MoreAdapterListener settings;

   public MoreAdapter(ArrayList items, boolean highlighted) {
      super();
      this.items = items;
      this.highlighted = highlighted;
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
      final MoreViewHolder holder = (MoreViewHolder)viewHolder;
      if(this.highlighted) {
         holder.content.setBackgroundColor(-15263977);
         // -1 sets every ARGB bit, which is opaque white.
         holder.title.setTextColor(-1);
      }

      holder.title.setText(((ControlCenterItem)this.items.get(position)).title);
      Drawable icon = ((ControlCenterItem)this.items.get(position)).icon;
      holder.picture.setBackgroundDrawable(icon);
      // The listener keeps this bind's position; a recycled holder is bound again and gets a new
      // listener for its new position.
      ControlAddListener listener = new ControlAddListener(this, holder, position);
      // Splitting "a;b;" on ";" drops the trailing empty part and gives length 2, so eight saved
      // entries give length 8 and hide the button.
      holder.operation.setOnClickListener(listener);
      // With eight controls selected the add does nothing, so its "+" is not shown.
      holder.operation.setVisibility(Analytics.getSelectedControls(holder.context).split(";").length >= 8 ? View.INVISIBLE : View.VISIBLE);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
      return new MoreViewHolder(LayoutInflater.from(group.getContext()).inflate(R.layout.controls_more_item, group, false));
   }
}
