package navigation;

import androidx.fragment.app.Fragment;

/**
 * A paged fragment whose pager a finished ripple can move.
 */
public class ViewBindingHost extends Fragment {
    public PagerBinding binding;
}
