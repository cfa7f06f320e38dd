/*
 * Receives the list picked for the photo widget, hands it to the widget the launcher keeps in
 * osPhotoWidget, then clears that field.
 */
package com.jallevia.launcher;


import androidx.activity.result.ActivityResultCallback;

import util.CollectionUtils;
import photowidget.PhotoWidgetHolder;

import java.util.List;

public final class PhotoResultCallback implements ActivityResultCallback {
    public final Launcher launcher;

    public PhotoResultCallback(Launcher launcher) {
        this.launcher = launcher;
    }

    @Override
    public final void onActivityResult(Object result) {
        List list = (List) result;
        Launcher launcher = this.launcher;
        launcher.getClass();
        // Only a list that passes isNotEmpty is handed on; otherwise osPhotoWidget stays set.
        if (CollectionUtils.isNotEmpty(list)) {
            android.support.v4.media.a_2.keepReachable(list);
            PhotoWidgetHolder photoWidget = launcher.osPhotoWidget;
            if (photoWidget != null) {
                photoWidget.setImages(list);
                launcher.osPhotoWidget = null;
            }
        }
    }
}
