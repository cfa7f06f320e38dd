/*
 * Binds the online theme list: each row gets a preview image loaded with Glide, the theme name,
 * and a like counter with a heart icon. Like state comes from ThemeUtils storage and is reconciled
 * with the server count on every bind. Taps on the like area go to LikeClickListener, which
 * updates the adapter's shared liked and likeCount fields. release drops the context, inflater and
 * theme list, after which getCount reports zero.
 */
package app.theme.ui;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.click.ActionClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.welrovan.theme.ThemeUtils;
import com.welrovan.theme.store.ThemeTabActivity;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;

import model.ThemeInfo;
import app.image.PlaceholderDrawableTarget;

public final class ThemeLatestAdapter2 extends BaseAdapter {
    /**
     * Scratch values overwritten on every getView and every like tap; they hold whichever row was
     * handled last.
     */
    public boolean liked;
    public int likeCount;
    public boolean lowPriority = false;
    public Context context;
    public List<ThemeInfo> themes;
    public final int itemWidth;
    public final int itemHeight;
    public LayoutInflater inflater;

    public ThemeLatestAdapter2(Context context, ArrayList<ThemeInfo> arrayList) {
        this.context = context;
        if (ThemeTabActivity.sPreloadResources) {
            context.getResources();
        }
        this.themes = arrayList;
        int integer = this.context.getResources().getInteger(R.integer.theme_grid_columns_online);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width splits the screen among the columns after 14dp gutters, one more gutter than
        // columns. Example: 1080px wide, density 3, 3 columns: (1080 - 4*14*3)/3 = 304px, and
        // height 304*1.78 = 541px.
        this.itemWidth = (int) ((metrics.widthPixels - (integer + 1) * 14 * metrics.density) / integer);
        this.itemHeight = (int) (this.itemWidth * 1.78f);
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final void release() {
        this.context = null;
        this.inflater = null;
        // Each theme releases its own resources before the list is emptied and dropped.
        for (ThemeInfo themeInfo : this.themes) {
            themeInfo.release();
        }
        this.themes.clear();
        this.themes = null;
    }

    @Override
    public final int getCount() {
        // Zero after release, when themes is null.
        return this.themes != null ? this.themes.size() : 0;
    }

    @Override
    public final Object getItem(int i) {
        return this.themes.get(i);
    }

    @Override
    public final long getItemId(int i) {
        return (long) i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = this.inflater.inflate(R.layout.theme_latest_view_item, viewGroup, false);
        }
        ThemeInfo themeInfo = this.themes.get(i);
        TextView textView = (TextView) view.findViewById(R.id.theme_name);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = this.itemWidth;
        layoutParams.height = this.itemHeight;
        imageView.setLayoutParams(layoutParams);
        // The context is cast to Activity here, so the adapter must be built with an Activity.
        imageView.setOnClickListener(new ActionClickListener(3, new ActivityWrapper((Activity) this.context), themeInfo));
        ImageView imageView2 = (ImageView) view.findViewById(R.id.theme_like_icon);
        TextView textView2 = (TextView) view.findViewById(R.id.theme_like_num);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.theme_like);
        try {
            // A missing preview URL shows the placeholder through Glide too, which drops the reused
            // row's earlier load. lowPriority lowers the Glide request priority.
            Glide.with(this.context).load(themeInfo.previewUrl).placeholder(new PlaceholderDrawableTarget(this.context))
                    .priority(this.lowPriority ? Priority.LOW : Priority.HIGH).into(imageView);
        } catch (OutOfMemoryError e) {
            // On out-of-memory, a garbage collection is requested and the placeholder is shown
            // instead of the preview.
            System.gc();
            imageView.setImageDrawable(new PlaceholderDrawableTarget(this.context));
            e.printStackTrace();
        } catch (Exception e2) {
            imageView.setImageDrawable(new PlaceholderDrawableTarget(this.context));
            e2.printStackTrace();
        }
        textView.setText(themeInfo.name);
        this.likeCount = ThemeUtils.getLikeCount(this.context, themeInfo.likeCount, themeInfo.name);
        this.liked = ThemeUtils.isLiked(this.context, themeInfo.name);
        // the locally stored count may only be ahead of the server count by the user's own like
        if (this.likeCount - themeInfo.likeCount > 1 || this.likeCount - themeInfo.likeCount < 0) {
            // Example: a server count of 10 keeps a stored 10 or 11, while a stored 12 or 9 is
            // replaced by 10 and saved back.
            this.likeCount = themeInfo.likeCount;
            ThemeUtils.setLikeCount(this.context, themeInfo.likeCount, themeInfo.name);
        }
        textView2.setText("" + this.likeCount);
        // Copies the stored liked flag onto the theme so the object matches the icon.
        themeInfo.liked = this.liked;
        imageView2.setImageResource(this.liked ? R.drawable.ic_love_selected : R.drawable.ic_love);
        linearLayout.setOnClickListener(new LikeClickListener(this, themeInfo, textView2, imageView2));
        // Tagging the row with its theme lets code holding the view find which theme it shows.
        view.setTag(themeInfo);
        return view;
    }
}
