package loader;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import decode.DataDecoder;

import http.CallFactory;

import java.util.ArrayList;

import key.ModelKey;

import load.DataUriFetcher;
import load.HeaderUrl;
import load.LoadEntry;
import load.Loader;

import pool.BytePool;

import request.LoadOptions;

import thumbnail.ThumbnailFetcher;
import thumbnail.ThumbnailStreamOpener;
import thumbnail.VideoThumbnailQuery;

import util.Analytics;

import video.VideoFrameDecoder;

/**
 * kind 0 fetches HeaderUrl over HTTP, 1 decodes data:image URIs, 2 makes video thumbnails from
 * MediaStore URIs.
 */
public final class MediaLoader implements Loader {
    public final Object source;
    public final int kind;

    public MediaLoader(Object source, int i) {
        kind = i;
        this.source = source;
    }

    public MediaLoader(Context application) {
        kind = 2;
        // Keeps the application context rather than the passed one, so the loader never holds on
        // to an Activity.
        source = application.getApplicationContext();
    }

    @Override
    public final boolean handles(Object model) {
        switch (kind) {
            case 0:
                return true;
            case 1:
                // e.g. "data:image/png;base64,..." matches; "data:text/plain,..." does not.
                return model.toString().startsWith("data:image");
            default:
                // Kind 2 models must be Uri, or this cast fails.
                Uri uri = (Uri) model;
                return Analytics.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
        }
    }

    @Override
    public final LoadEntry buildLoadData(Object obj, int i, int i2, LoadOptions o) {
        switch (kind) {
            case 0: {
                HeaderUrl urlModel = (HeaderUrl) obj;
                OkHttpFetcher fetcher = new OkHttpFetcher((CallFactory) source, urlModel);
                // The URL model itself serves as the key.
                return new LoadEntry(urlModel, fetcher);
            }
            case 1: {
                ModelKey wrapper = new ModelKey(obj);
                return new LoadEntry(wrapper, new DataUriFetcher(obj.toString(), (DataDecoder) source));
            }
            default: {
                Uri uri = (Uri) obj;
                // thumbnails only for small target sizes and the default frame
                if (i != Integer.MIN_VALUE && i2 != Integer.MIN_VALUE && i <= 512 && i2 <= 384) {
                    Long l = (Long) o.get(VideoFrameDecoder.FRAME_TIME);
                    // A missing frame time also returns null; only an explicit -1 gets a
                    // thumbnail.
                    if (l == null || l.longValue() != -1) {
                        return null;
                    }
                    ModelKey wrapper = new ModelKey(uri);
                    Context context = (Context) source;
                    ContentResolver resolver = context.getContentResolver();
                    VideoThumbnailQuery fileService = new VideoThumbnailQuery(resolver);
                    com.bumptech.glide.b_2 glide = com.bumptech.glide.b_2.c(context);
                    BytePool pool = glide.e;
                    com.bumptech.glide.b_2 glide1 = com.bumptech.glide.b_2.c(context);
                    ArrayList list = glide1.d.f();
                    ContentResolver resolver1 = context.getContentResolver();
                    ThumbnailFetcher loader = new ThumbnailFetcher(uri, new ThumbnailStreamOpener(list, fileService, pool, resolver1));
                    return new LoadEntry(wrapper, loader);
                }
                return null;
            }
        }
    }
}
