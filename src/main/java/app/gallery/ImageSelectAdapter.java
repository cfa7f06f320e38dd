package app.gallery;

import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.gallery.imageselector.entry.Image;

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

    public static void setItemSelect(ImageViewHolder holder, boolean selected) {
        throw new UnsupportedOperationException("pending");
    }

    public void selectImage(Image image) {
        selectImages.add(image);
        selectedUris.add(image.uri);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        throw new UnsupportedOperationException("pending");
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }
}
