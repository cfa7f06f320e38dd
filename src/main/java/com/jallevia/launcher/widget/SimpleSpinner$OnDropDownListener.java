package com.jallevia.launcher.widget;

/** Told when an entry of a drop-down list is picked. */
public interface SimpleSpinner$OnDropDownListener {
    void onDropDownItemClick(SimpleDropDownAdapter$DropDownItem item);
}
