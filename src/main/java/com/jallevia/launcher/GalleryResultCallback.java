/*
 * Receives the image URI from a gallery pick and hands it to the gallery widget that the launcher
 * keeps waiting in osGalleryWidget.
 */
package com.jallevia.launcher;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import photowidget.GalleryWidgetHolder;

public final class GalleryResultCallback implements ActivityResultCallback {
    public final Launcher launcher;

    public GalleryResultCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(Object result) {
        Uri uri = (Uri) result;
        Launcher launcher = this.launcher;
        launcher.getClass();
        if (uri != null) {
            uri.toString();
            GalleryWidgetHolder galleryWidget = launcher.osGalleryWidget;
            if (galleryWidget != null) {
                galleryWidget.setImageUri(uri);
                // Cleared so that a later result reaches no widget until one is stored again; a
                // null URI leaves the widget waiting.
                launcher.osGalleryWidget = null;
            }
        }
    }
}
