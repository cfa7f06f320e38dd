package app.pager;

import androidx.fragment.app.Fragment;

/** A fragment that holds a view pager. */
public class ViewBindingHost extends Fragment {
    public PagerBinding binding;

    public ViewBindingHost() {
    }
}
