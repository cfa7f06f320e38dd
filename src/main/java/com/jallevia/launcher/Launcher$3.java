package com.jallevia.launcher;

import android.view.ViewGroup;

/** The Launcher's close button of a view attached to the desktop: its click removes that view (Folder$2 case 5). */
final class Launcher$3 {
    final Launcher launcher;
    final ViewGroup layoutParent;

    Launcher$3(Launcher launcher, ViewGroup layoutParent) {
        this.launcher = launcher;
        this.layoutParent = layoutParent;
    }
}
