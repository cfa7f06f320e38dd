/*
 * Fills a settings list with one default entry followed by one entry per saved font path. Both
 * constructors build it at once, and resetArrayList rebuilds it after the saved fonts change.
 */
package com.jallevia.launcher;

import android.content.Context;
import android.preference.ListPreference;
import android.util.AttributeSet;

import com.jallevia.launcher.data.UserFonts;
import com.model.x.launcher.R;

import java.util.ArrayList;
import java.util.List;

/** The font list of the settings (LauncherSetting.getFontPreference): the default and the scanned fonts. */
public class FontListPreference extends ListPreference {

    public FontListPreference(Context context) {
        super(context);
        resetArrayList();
    }

    public FontListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetArrayList();
    }

    /** Rebuilds the entries after a font scan saved new font packages. */
    public void resetArrayList() {
        List<String> entries = new ArrayList<>();
        List<String> values = new ArrayList<>();
        entries.add(getContext().getString(R.string.pref_font_default));
        // The value default stands for no custom font, while every other value is a font's full
        // path.
        values.add("default");
        for (String font : UserFonts.getSavedFonts(getContext())) {
            String file = font.substring(font.lastIndexOf('/') + 1);
            // The label drops the directory and the extension, so fonts/Roboto.ttf shows as Roboto
            // while its value stays the whole path.
            entries.add(file.substring(0, file.lastIndexOf('.')));
            values.add(font);
        }
        setEntries(entries.toArray(new CharSequence[0]));
        setEntryValues(values.toArray(new CharSequence[0]));
    }
}
