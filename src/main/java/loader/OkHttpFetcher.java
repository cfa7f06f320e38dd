package loader;

import android.util.Log;

import com.bumptech.glide.f_2;

import fetch.FetchCallback;
import fetch.Fetcher;

import http.CallFactory;
import http.HttpCall;
import http.HttpClient;
import http.Request;
import http.RequestBuilder;
import http.Response;
import http.ResponseBody;
import http.ResponseCallback;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Set;

import load.HeaderUrl;

import request.DataOrigin;
import request.LoadException;

import stream.SizedInputStream;

import util.Analytics;

/**
 * Streams a HeaderUrl over HTTP; the callback gets the body as a stream sized by its content
 * length.
 */
public final class OkHttpFetcher
        implements Fetcher, ResponseCallback {
    public final CallFactory client;
    public final HeaderUrl url;
    public SizedInputStream stream;
    public ResponseBody body;
    public FetchCallback callback;
    /**
     * Volatile because cancel can run on a different thread than load.
     */
    public volatile HttpCall call;

    public OkHttpFetcher(CallFactory client, HeaderUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public final Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public final DataOrigin getOrigin() {
        return DataOrigin.REMOTE;
    }

    @Override
    public final void load(f_2 priority, FetchCallback dataCallback) {
        RequestBuilder builder = new RequestBuilder();
        builder.url(url.toUrl());
        HeaderUrl headerUrl = url;
        // Every header of the model is copied onto the request.
        for (Map.Entry header : (Set<Map.Entry>) headerUrl.headers.getHeaders()
                .entrySet()) {
            String key = (String) header.getKey();
            String value = (String) header.getValue();
            builder.headers.add(key, value);
        }

        Request request = builder.build();
        // Stored before enqueue so the response callbacks find it set.
        callback = dataCallback;
        CallFactory factory = client;
        // Throws NullPointerException if client is null; client must also be an HttpClient for the
        // cast below.
        factory.getClass();
        call = HttpCall.create((HttpClient) factory, request);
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
        // An IOException from the stream is swallowed, so the body is still closed.
        ResponseBody responseBody = body;
        if (responseBody != null) {
            responseBody.close();
        }
        callback = null;
    }

    @Override
    public final void cancel() {
        HttpCall currentCall = call;
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    @Override
    public final void onFailure(IOException exception) {
        Log.isLoggable("OkHttpFetcher", 3);
        callback.onFailed(exception);
    }

    @Override
    public final void onResponse(Response response) {
        // Kept even for failed responses so cleanup closes it.
        body = response.body;
        if (response.isSuccessful()) {
            ResponseBody responseBody = body;
            Analytics.checkNotNull(responseBody, "Argument must not be null");
            long contentLength = responseBody.contentLength();
            InputStream byteStream = body.byteStream();
            SizedInputStream data = stream = new SizedInputStream(byteStream, contentLength);
            callback.onReady(data);
        } else {
            // An unsuccessful response fails with its status code.
            callback.onFailed(new LoadException(response.code, 0));
        }
    }
}
