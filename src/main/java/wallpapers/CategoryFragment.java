package wallpapers;

import androidx.fragment.app.Fragment;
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

    public static void updateItems(CategoryFragment fragment, List items, List downloaded) {
        throw new UnsupportedOperationException("pending");
    }
}
