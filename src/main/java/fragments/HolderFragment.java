package fragments;

import androidx.fragment.app.Fragment;

/** A fragment that holds state for its host. */
public class HolderFragment extends Fragment {

    public HolderFragment() {
    }
}
