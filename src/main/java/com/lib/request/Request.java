package com.lib.request;

import android.content.Context;

import java.io.File;

/** Downloads of the widget resources (frames, configs). */
public final class Request {
    private Request() {
    }

    /** Path of the downloaded frame image, or null when it is not there. */
    public static String getFrameFile(Context context, String frameName, String framePreview) {
        throw new UnsupportedOperationException("pending");
    }

    public static void download(Context context, String url, File dest, Object callback) {
        throw new UnsupportedOperationException("pending");
    }
}
