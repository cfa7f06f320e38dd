/*
 * Lists the selected controls as rows with a remove button, supplying the row view and its holder
 * through the two ContentAdapter hooks at the end rather than through onCreateViewHolder. Binding
 * matches MoreAdapter except that the icon is set as the image, not the background.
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

import recycler.ContentAdapter;

public final class SelectAdapter extends ContentAdapter {
   public final ArrayList items;
   public final boolean highlighted;
   /**
    * Cast by the remove listener to ControlCenterControlsSetting, so it must hold that type before
    * any tap.
    */
   public SelectAdapterListener settings;

   public SelectAdapter(ArrayList items, boolean highlighted) {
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
      final ControlViewHolder holder = (ControlViewHolder)viewHolder;
      if(this.highlighted) {
         holder.content.setBackgroundColor(-15263977);
         holder.title.setTextColor(-1);
      }

      holder.title.setText(((ControlCenterItem)this.items.get(position)).title);
      Drawable icon = ((ControlCenterItem)this.items.get(position)).icon;
      holder.picture.setImageDrawable(icon);
      // Made anew on each bind with that bind's position; a tap after the list has shrunk is
      // stopped by the listener's own position check.
      ControlRemoveListener listener = new ControlRemoveListener(this, position, holder);
      holder.operation.setOnClickListener(listener);
   }

   @Override
   public final RecyclerView.ViewHolder onCompatCreateViewHolder(View view) {
      return new ControlViewHolder(view);
   }

   @Override
   public final View onCreateContentView(ViewGroup group) {
      return LayoutInflater.from(group.getContext()).inflate(R.layout.controls_select_item, group, false);
   }
}
