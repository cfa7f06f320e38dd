package com.lib.request;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.welrovan.theme.store.config.ThemeConfigService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Downloads of the widget resources (frames, configs). */
public final class Request {
    private Request() {
    }

    /**
     * Path of the downloaded frame image, or null when it is not there: the file named like the
     * frame's preview in the frame's download directory (external files res/frame_widget/name).
     */
    public static String getFrameFile(Context context, String frameName, String framePreview) {
        File frame = new File(new File(context.getExternalFilesDir(null), "res/frame_widget/" + frameName),
                Uri.parse(framePreview).getLastPathSegment());
        return frame.isFile() ? frame.getPath() : null;
    }

    /**
     * Downloads url into dest in the background; callback, a Runnable, then runs on the main
     * thread. A failed download leaves no file and runs nothing.
     */
    public static void download(Context context, String url, File dest, Object callback) {
        new Thread(() -> {
            try {
                byte[] body = ThemeConfigService.download(url);
                dest.getParentFile().mkdirs();
                try (FileOutputStream out = new FileOutputStream(dest)) {
                    out.write(body);
                }
                new Handler(Looper.getMainLooper()).post((Runnable) callback);
            } catch (IOException e) {
                dest.delete();
            }
        }).start();
    }
}
