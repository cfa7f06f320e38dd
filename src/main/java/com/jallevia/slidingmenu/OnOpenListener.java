package com.jallevia.slidingmenu;

/** Told when the sliding menu opens. */
public interface OnOpenListener {
    void onOpen();
}
