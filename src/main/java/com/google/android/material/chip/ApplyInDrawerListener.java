/*
 * Copies a compound button's checked state into the applyInDrawer field of the EditInfoActivity
 * held as target.
 */
package com.google.android.material.chip;

import android.widget.CompoundButton;

import com.welrovan.editlib.EditInfoActivity;

/** App listener kept in this package. Kind 1: EditInfoActivity's "apply in drawer" box. */
public final class ApplyInDrawerListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public ApplyInDrawerListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Each change casts target to EditInfoActivity, so any other target throws ClassCastException
     * here.
     */
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ((EditInfoActivity) this.target).applyInDrawer = isChecked;
    }
}
