package app.fragment;

import androidx.fragment.app.Fragment;

/** A fragment with a back button that closes its activity. */
public class ContextFragment extends Fragment {
    public ContextFragment() {
    }
}
