/*
 * Exposes a TransformSetImageView's progress as a float property named "progress" so animators can
 * drive it; reads take the field, and writes go through setProgress.
 */
package app.theme.ui;

import android.util.Property;

import com.welrovan.theme.store.TransformSetImageView;

public final class ProgressProperty extends Property<TransformSetImageView, Float> {
    public ProgressProperty() {
        super(Float.class, "progress");
    }

    @Override
    public final Float get(TransformSetImageView view) {
        return view.progress;
    }

    @Override
    public final void set(TransformSetImageView view, Float value) {
        view.setProgress(value);
    }
}
