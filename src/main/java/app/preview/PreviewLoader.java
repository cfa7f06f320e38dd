package app.preview;

import androidx.fragment.app.Fragment;

/**
 * The fragment of the store that lists wallpaper previews; its items open the wallpaper detail
 * pager (app.theme.ui.ActionClickListener).
 */
public class PreviewLoader extends Fragment {
}
