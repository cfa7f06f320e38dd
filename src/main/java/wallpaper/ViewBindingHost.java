package wallpaper;

import androidx.fragment.app.Fragment;

/** The live wallpaper fragment. */
public class ViewBindingHost extends Fragment {

    public ViewBindingHost() {
    }
}
