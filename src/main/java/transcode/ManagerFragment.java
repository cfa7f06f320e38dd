package transcode;

import androidx.fragment.app.Fragment;

/** Headless fragment that ties image requests to a screen's lifecycle. */
public class ManagerFragment extends Fragment {
}
