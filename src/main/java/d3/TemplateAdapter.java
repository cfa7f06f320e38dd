/*
 * Fills the template grid with one ImageView per drawable id from the activity's templateHelper
 * list and turns a tap into a change of the activity's icon state. Positions 1 and 2 only hand off
 * to another screen or the media picker. Position 0 takes iconBitmap as it is, and later positions
 * draw the chosen template behind it. The result becomes currentBitmap, the previous one moves to
 * lastBitmap, and the reset box is cleared.
 */
package d3;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.welrovan.editlib.ChangeIconSelectActivity;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.editlib.EditInfoActivity;

import app.holder.ViewHolder;
import app.ui.action.MultiActionClickListener;

/**
 * The template grid of EditInfoActivity: item 0 the plain template (the app's own icon), 1 the
 * icon chooser (request 17), 2 an image from the gallery (pickMediaLauncher), then the templates.
 */
public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final EditInfoActivity activity;

    public TemplateAdapter(EditInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return this.activity.templateHelper.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Full width with wrapped height, together with adjustViewBounds, lets each cell take its
        // column's width and a height that follows the drawable's aspect ratio.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        ViewHolder holder = new ViewHolder(imageView);
        // The holder keeps this adapter in data, and the click listener is given the holder with
        // action code 12.
        holder.data = this;
        imageView.setOnClickListener(new MultiActionClickListener(holder, 12));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        // Every position shows the drawable at the same index, including the chooser and gallery
        // cells, so the list must hold entries for positions 0 to 2 as well.
        imageView.setImageResource(this.activity.templateHelper.items.get(position));
    }

    /** Applies the template at position (or opens the icon pack / image chooser). */
    public void onTemplateClick(int position) {
        EditInfoActivity activity = this.activity;
        // Positions 1 and 2 return before any bitmap or flag changes.
        if (position == 1) {
            activity.startActivityForResult(new Intent(activity, ChangeIconSelectActivity.class), 17);
            return;
        }
        if (position == 2) {
            activity.pickMediaLauncher.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            return;
        }
        Bitmap icon = activity.iconBitmap;
        if (position > 2) {
            // The template fills the icon's square and the app's icon sits on it at 70%.
            int size = icon.getWidth();
            Bitmap templated = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(templated);
            Drawable template = ContextCompat.getDrawable(activity, activity.templateHelper.items.get(position));
            template.setBounds(0, 0, size, size);
            template.draw(canvas);
            int inset = Math.round(size * 0.15F);
            canvas.drawBitmap(icon, null, new Rect(inset, inset, size - inset, size - inset), null);
            icon = templated;
        }
        activity.lastBitmap = activity.currentBitmap;
        activity.currentBitmap = icon;
        activity.iconView.setImageBitmap(icon);
        // Position 0 clears iconDirty and only drawn templates set it.
        activity.iconDirty = position > 2;
        // While the reset box is checked the preview is meant to show the original bitmap, so it
        // is cleared to keep the new choice visible.
        if (activity.resetCheckBox.isChecked()) {
            activity.resetCheckBox.setChecked(false);
        }
    }
}
