package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** One cell of the image picker grid. */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    public ImageViewHolder(View itemView) {
        super(itemView);
    }
}
