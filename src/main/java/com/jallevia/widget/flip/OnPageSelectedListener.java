package com.jallevia.widget.flip;

/** Told when a page becomes the selected one. */
public interface OnPageSelectedListener {
    void onPageSelected(int position);
}
