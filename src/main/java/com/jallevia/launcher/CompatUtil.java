/*
 * Collects one-line static helpers, each doing a single framework call or field write on the
 * object passed in, such as setting BitmapFactory.Options color fields or seeking a MediaPlayer.
 * They keep no state, so they can be called in any order.
 */
package com.jallevia.launcher;

import android.content.ContentResolver;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;

import com.lib.request.services.NodeService;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Method;

public abstract class CompatUtil {

    public static void resetOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void resetOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static Cursor queryContent(ContentResolver contentResolver, Uri uri, String[] proj, Bundle build) {
        // Uses the query overload that takes a Bundle of query arguments; the cancellation signal
        // is null, so the query cannot be cancelled.
        return contentResolver.query(uri, proj, build, null);
    }

    public static MethodHandle findSpecialMethodHandle(MethodHandles.Lookup lookup, Method method) throws IllegalAccessException {
        // The handle calls the method as an invokespecial from NodeService, skipping virtual
        // dispatch; the lookup needs private access to NodeService, or IllegalAccessException is
        // thrown.
        return lookup.unreflectSpecial(method, NodeService.class);
    }

    public static void acceptPinItem(LauncherApps.PinItemRequest request) {
        request.accept();
    }

    public static void resetPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void seekToClosest(MediaPlayer mediaPlayer, long msec) {
        // SEEK_CLOSEST lands on the frame nearest msec, not only on a sync frame.
        mediaPlayer.seekTo(msec, MediaPlayer.SEEK_CLOSEST);
    }

    public static void disableFocusHighlight(com.welrovan.select.view.PagedView pagedView) {
        pagedView.setDefaultFocusHighlightEnabled(false);
    }
}
