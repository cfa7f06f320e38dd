package com.welrovan.theme.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.model.x.launcher.R;

/** Binding of R.layout.theme_more_item, the trailing "more" cell of the store feeds (written by hand: no data-binding compiler here). */
public class ThemeMoreItemBinding extends ViewDataBinding {
    public final View moreButton;
    public final View moreLayout;

    public ThemeMoreItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        this.moreButton = root.findViewById(R.id.more_button);
        this.moreLayout = root.findViewById(R.id.more_layout);
    }

    public static ThemeMoreItemBinding bind(View root) {
        return new ThemeMoreItemBinding(null, root);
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
