package d3;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.editlib.EditInfoActivity;

/**
 * The template grid of EditInfoActivity: item 0 the plain template, 1 the icon pack chooser
 * (request 17), 2 an image from the gallery (pickMediaLauncher), then the templates.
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
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setImageResource(this.activity.templateHelper.items.get(position));
        imageView.setOnClickListener(v -> onTemplateClick(holder.getBindingAdapterPosition()));
    }

    /** Applies the template at position (or opens the icon pack / image chooser). */
    public void onTemplateClick(int position) {
        throw new UnsupportedOperationException("pending");
    }
}
