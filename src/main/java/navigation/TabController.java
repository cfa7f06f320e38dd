package navigation;

import androidx.fragment.app.Fragment;

/**
 * A paged fragment that remembers the page it shows.
 */
public class TabController extends Fragment {
    public int currentPage;
    public PagerBinding binding;

    /**
     * The binding, which exists between onCreateView and onDestroyView.
     */
    public PagerBinding requireBinding() {
        if (binding == null) {
            throw new IllegalStateException("binding is only valid while the view exists");
        }
        return binding;
    }
}
