/*
 * Glide model loader with three modes chosen by kind: 0 fetches a GlideUrl through OkHttp, 1
 * passes data:image strings to a wrapped loader, and any other value turns MediaStore video URIs
 * into small thumbnails. handles decides which models a mode accepts, and buildLoadData casts the
 * model to that mode's type.
 */
package loader;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;

import okhttp3.Call;

public final class MediaLoader implements ModelLoader {
    public final Object source;
    public final int kind;

    public MediaLoader(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    public MediaLoader(Context application) {
        kind = 2;
        // The application context is stored in place of the given one, so an activity passed in is
        // not kept.
        source = application.getApplicationContext();
    }

    @Override
    public final boolean handles(Object model) {
        switch (kind) {
            case 0:
                return true;
            case 1:
                // toString lets String and Uri models alike be tested for the prefix.
                return model.toString().startsWith("data:image");
            default:
                Uri uri = (Uri) model;
                return MediaStoreUtil.isMediaStoreUri(uri) && uri.getPathSegments().contains("video");
        }
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
        switch (kind) {
            case 0: {
                // The GlideUrl serves as both the cache key and the request source.
                GlideUrl urlModel = (GlideUrl) model;
                OkHttpFetcher fetcher = new OkHttpFetcher((Call.Factory) source, urlModel);
                return new ModelLoader.LoadData(urlModel, fetcher);
            }
            case 1: {
                // Glide's own data-URI loader (the source) decodes the model.
                return ((ModelLoader) source).buildLoadData(model, width, height, options);
            }
            default: {
                Uri uri = (Uri) model;
                // thumbnails only for small target sizes and the default frame
                if (width != Target.SIZE_ORIGINAL && height != Target.SIZE_ORIGINAL && width <= 512 && height <= 384) {
                    // A 256 by 256 target reaches here; 600 by 300, or SIZE_ORIGINAL on either
                    // side, returns null below.
                    Long frame = (Long) options.get(VideoDecoder.TARGET_FRAME);
                    // A missing option or any frame other than -1 gives null, so no thumbnail load
                    // is offered for that request.
                    if (frame == null || frame.longValue() != -1) {
                        return null;
                    }
                    // The URI alone is the source key.
                    ObjectKey wrapper = new ObjectKey(uri);
                    Context context = (Context) source;
                    // Glide's video thumbnail fetcher reads MediaStore's thumbnail through its
                    // own stream opener, header parsers and array pool.
                    ThumbFetcher loader = ThumbFetcher.buildVideoFetcher(context, uri);
                    return new ModelLoader.LoadData(wrapper, loader);
                }
                return null;
            }
        }
    }
}
