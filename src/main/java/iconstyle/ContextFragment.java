package iconstyle;

import androidx.fragment.app.Fragment;

/**
 * The icon style page: edits the style and shows a preview of it.
 */
public class ContextFragment extends Fragment {
    public IconStyle style;

    /** Redraws the preview icons with the current style. */
    public void updatePreview() {
        throw new UnsupportedOperationException("pending");
    }
}
