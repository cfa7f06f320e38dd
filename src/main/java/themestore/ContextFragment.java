package themestore;

import androidx.fragment.app.Fragment;

/**
 * A theme store page; its task callbacks refresh it on the UI thread.
 */
public class ContextFragment extends Fragment {
}
