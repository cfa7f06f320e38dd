package wallpapers;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.liveeffectlib.wallpaper.WallpaperItem;

import java.util.ArrayList;
import java.util.List;

/** A category page of live wallpapers. */
public class CategoryFragment extends Fragment {

    /** The list of the page. */
    public interface RecycleView {
        void setData(List items, List original);
    }

    public final List<Object> categoryList = new ArrayList<>();
    public final List<Object> originalList = new ArrayList<>();
    public RecycleView recycleView;

    public CategoryFragment() {
    }

    /** Marks the items of the page that are among the downloaded live wallpapers (by name). */
    public static void updateItems(CategoryFragment fragment, List items, List downloaded) {
        for (Object object : items) {
            WallpaperItem item = (WallpaperItem) object;
            item.downloaded = false;
            for (Object saved : downloaded) {
                if (TextUtils.equals(item.name, ((WallpaperItem) saved).name)) {
                    item.downloaded = true;
                    item.path = ((WallpaperItem) saved).path;
                }
            }
        }
    }
}
