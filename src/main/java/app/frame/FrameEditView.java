/*
 * A FrameLayout that holds the save path of the frame being edited, with a helper that gathers the
 * image slots of a view tree.
 */
package app.frame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.widgetbox.lib.framewidget.AddImageView;

import java.util.ArrayList;

/** The editing surface of a photo-frame widget. */
public class FrameEditView extends FrameLayout {
    public String savePath;

    public FrameEditView(Context context) {
        super(context);
    }

    public FrameEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds every AddImageView under {@code group} to {@code out}, depth first. */
    public static void collectImageViews(ArrayList<AddImageView> out, ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // An AddImageView is taken whole and its own children are not searched; any other
            // group is searched recursively, so slots come out in child order, depth first.
            if (child instanceof AddImageView) {
                out.add((AddImageView) child);
            } else if (child instanceof ViewGroup) {
                collectImageViews(out, (ViewGroup) child);
            }
        }
    }
}
