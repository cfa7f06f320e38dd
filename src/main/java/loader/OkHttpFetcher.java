/*
 * Streams a GlideUrl from the network for Glide: loadData builds an OkHttp request with the URL's
 * headers and enqueues it with this object as the callback, and OkHttp then calls onResponse or
 * onFailure, which hand a stream or an error to Glide's callback. cleanup closes what onResponse
 * opened and cancel stops the call in flight, so both act only after loadData.
 */
package loader;

import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;
import com.bumptech.glide.util.Preconditions;

public final class OkHttpFetcher
        implements DataFetcher<InputStream>, Callback {
    public final Call.Factory client;
    public final GlideUrl url;
    public InputStream stream;
    public ResponseBody body;
    public DataFetcher.DataCallback callback;
    /**
     * volatile because cancel may read it on a different thread from the one that ran loadData.
     */
    public volatile Call call;

    public OkHttpFetcher(Call.Factory client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public final Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @Override
    public final DataSource getDataSource() {
        return DataSource.REMOTE;
    }

    @Override
    public final void loadData(Priority priority, DataFetcher.DataCallback dataCallback) {
        Request.Builder builder = new Request.Builder();
        builder.url(url.toStringUrl());
        // addHeader keeps repeated names as separate headers rather than replacing earlier values.
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            String key = header.getKey();
            String value = header.getValue();
            builder.addHeader(key, value);
        }

        Request request = builder.build();
        // Stored before enqueue, since OkHttp may call back on its own thread as soon as the call
        // is queued.
        callback = dataCallback;
        Call.Factory factory = client;
        // Throws NullPointerException if client is null.
        factory.getClass();
        call = factory.newCall(request);
        call.enqueue(this);
    }

    @Override
    public final void cleanup() {
        try {
            InputStream inputStream = stream;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
        }
        // A failed stream close is ignored above so that the body is still closed and the callback
        // cleared.
        ResponseBody responseBody = body;
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    @Override
    public final void cancel() {
        Call currentCall = call;
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    @Override
    public final void onFailure(Call failedCall, IOException exception) {
        Log.isLoggable("OkHttpFetcher", Log.DEBUG);
        callback.onLoadFailed(exception);
    }

    @Override
    public final void onResponse(Call responseCall, Response response) {
        // Kept even for a failed response so that cleanup closes it.
        body = response.body();
        if (response.isSuccessful()) {
            ResponseBody responseBody = body;
            Preconditions.checkNotNull(responseBody, "Argument must not be null");
            long contentLength = responseBody.contentLength();
            InputStream byteStream = body.byteStream();
            // The stream is kept for cleanup; wrapping it with the reported length, -1 when
            // unknown, lets Glide check that the body was read in full.
            InputStream data = stream = ContentLengthInputStream.obtain(byteStream, contentLength);
            callback.onDataReady(data);
        } else {
            // A non-2xx status, such as 404, becomes an HttpException carrying its message and
            // code.
            callback.onLoadFailed(new HttpException(response.message(), response.code()));
        }
    }
}
