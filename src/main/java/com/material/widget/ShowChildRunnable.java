/*
 * Runnable that makes one view VISIBLE; run does this for every kind, which it only stores.
 */
package com.material.widget;

import android.view.View;

/** Shows (kind 0) one child of a FloatingActionMenu. */
public final class ShowChildRunnable implements Runnable {
    public final int kind;
    public final View child;

    public ShowChildRunnable(int kind, View child) {
        this.kind = kind;
        this.child = child;
    }

    @Override
    public void run() {
        child.setVisibility(View.VISIBLE);
    }
}
