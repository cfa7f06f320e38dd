package com.jallevia.launcher.widget;

/** One entry of a drop-down list. */
public class SimpleDropDownAdapter$DropDownItem {
    public int id;
    public String title;

    public SimpleDropDownAdapter$DropDownItem(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
