package app.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.model.x.launcher.R;

/** One cell of the image picker grid: the image and its pick mark. */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final ImageView selectIcon;

    public ImageViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        selectIcon = itemView.findViewById(R.id.select_icon);
    }
}
