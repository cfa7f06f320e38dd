package app.gallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.select.SelectClickListener;

import com.bumptech.glide.Glide;
import com.gallery.imageselector.entry.Image;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/** Grid of the image picker; tracks the picked images and their uris. */
public class ImageSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public List images;
    public final List selectImages = new ArrayList<Image>();
    public final Collection<Uri> selectedUris = new HashSet<>();
    public boolean isSingle;
    public int maxCount;

    public ImageSelectAdapter(Context context, int maxCount, boolean isSingle) {
        this.context = context;
        this.maxCount = maxCount;
        this.isSingle = isSingle;
    }

    public static void unselectImage(ImageSelectAdapter adapter, Image image) {
        adapter.selectImages.remove(image);
        adapter.selectedUris.remove(image.uri);
    }

    /** Marks a cell picked or not: its check icon, and a picked image dimmed. */
    public static void setItemSelect(ImageViewHolder holder, boolean selected) {
        holder.selectIcon.setImageResource(selected ? R.drawable.app_check : R.drawable.app_uncheck);
        holder.image.setAlpha(selected ? 0.6f : 1.0f);
    }

    /** Picks the image, in the single mode in place of the pick before (in any folder); the picked uris follow selectImages. */
    public void selectImage(Image image) {
        if (isSingle) {
            selectImages.clear();
        }
        selectImages.add(image);
        selectedUris.clear();
        for (Object picked : selectImages) {
            selectedUris.add(((Image) picked).uri);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.image_select_item, parent, false));
    }

    /** The image (a video shows its first frame), its pick mark, and a tap that picks it. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder cell = (ImageViewHolder) holder;
        Image image = (Image) images.get(position);
        Glide.with(context).load(image.uri).into(cell.image);
        setItemSelect(cell, selectedUris.contains(image.uri));
        cell.itemView.setOnClickListener(new SelectClickListener(this, image, cell, 1));
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }
}
