package ui;

import android.view.View;

/**
 * The views of a background item that its holder reads.
 */
public final class BackgroundItemBinding {
    public final View root;
    public final View backgroundView;

    public BackgroundItemBinding(View root, View backgroundView) {
        this.root = root;
        this.backgroundView = backgroundView;
    }
}
