package request;

import android.view.View;

/** The view an image is loaded into. */
public class Target {
    public final View view;

    public Target(View view) {
        this.view = view;
    }
}
