package com.welrovan.theme.databinding;

import android.view.View;
import androidx.databinding.ViewDataBinding;

/** Binding of R.layout.theme_more_item (written by hand: no data-binding compiler here). */
public class ThemeMoreItemBinding extends ViewDataBinding {

    public final View moreButton;
    public final View moreLayout;

    public ThemeMoreItemBinding(Object bindingComponent, View root, View moreButton, View moreLayout) {
        super(bindingComponent, root, 0);
        this.moreButton = moreButton;
        this.moreLayout = moreLayout;
    }

    @Override
    protected void executeBindings() {
        // The layout binds no variables: there is nothing to execute.
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
