package app.color;

import androidx.fragment.app.DialogFragment;

/** Colour setting whose palette opens the advanced colour picker. */
public class ColorPreference extends DialogFragment {
    public boolean alphaEnabled;
    public int selectedColor;
}
