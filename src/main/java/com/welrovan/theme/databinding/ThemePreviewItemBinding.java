/*
 * Wraps one screenshot cell of the theme detail page: the constructor looks up the preview image
 * once, and the data-binding overrides report no variables, no observed fields and no pending
 * work, because the layout declares no binding expressions.
 */
package com.welrovan.theme.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.model.x.launcher.R;

/**
 * Binding of layout theme_pre_item (one screenshot of the theme detail page).
 */
public class ThemePreviewItemBinding extends ViewDataBinding {
    public final ImageView previewImage;

    public ThemePreviewItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Stores this binding as the root view's tag, so the binding can be recovered from that
        // view.
        setRootTag(root);
        this.previewImage = root.findViewById(R.id.preview_image);
    }

    public static ThemePreviewItemBinding bind(View root) {
        return new ThemePreviewItemBinding(null, root);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The layout declares no binding expressions: nothing to execute.
    }

    @Override
    public void invalidateAll() {
        // Schedules a rebind, which ends in the empty executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
