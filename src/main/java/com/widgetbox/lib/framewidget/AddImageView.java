/*
 * An ImageView with the two standard constructors and a single public flag.
 */
package com.widgetbox.lib.framewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** A photo slot of a photo-frame widget. */
public class AddImageView extends ImageView {

    /**
     * A plain public field, kept apart from View's own selected state, which is read through
     * isSelected and set through setSelected.
     */
    public boolean selected;

    public AddImageView(Context context) {
        super(context);
    }

    public AddImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
