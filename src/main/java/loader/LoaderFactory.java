package loader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import decode.DataDecoder;

import fetch.AssetFetcher;
import fetch.ContentUriFetcher;
import fetch.Fetcher;

import http.CallFactory;
import http.HttpClient;

import load.AssetFetcherProvider;
import load.AssetLoader;
import load.ContentFetcherProvider;
import load.ContentUriLoader;
import load.Loader;
import load.LoaderProvider;
import load.LoaderRegistry;
import load.ResourceUriLoader;

/**
 * kind decides what source is: 0 HTTP client, 1 AssetManager, 2 DataDecoder, 3 Resources, 4
 * ContentResolver, anything else Context. A mismatch fails with ClassCastException in build.
 */
public final class LoaderFactory
        implements LoaderProvider, AssetFetcherProvider, ContentFetcherProvider {
    /**
     * Volatile so the double-checked creation below publishes one fully built client to all
     * threads.
     */
    public static volatile HttpClient sharedClient;
    public int kind;
    public final Object source;

    public LoaderFactory(Object o, int i) {
        kind = i;
        source = o;
    }

    // kind 2 decodes data URIs; every other kind becomes kind 0 on the shared HTTP client
    public LoaderFactory(int i) {
        this.kind = i;
        switch (i) {
            case 2:
                source = new DataDecoder(2);
                return;
            default:
                if (LoaderFactory.sharedClient == null) {
                    // The second check inside the lock stops two threads from each creating a
                    // client.
                    synchronized (LoaderFactory.class) {
                        if (LoaderFactory.sharedClient == null) {
                            LoaderFactory.sharedClient = new HttpClient();
                        }
                    }
                }
                this.kind = 0;
                this.source = LoaderFactory.sharedClient;
                return;
        }
    }

    @Override
    public Fetcher createContentFetcher(Uri uri) {
        // Only meaningful for kind 4, where source is the ContentResolver.
        return new ContentUriFetcher((ContentResolver) source, uri);
    }

    @Override
    public final Loader build(LoaderRegistry registry) {
        switch (kind) {
            case 0:
                CallFactory client = (CallFactory) source;
                return new MediaLoader(client, 0);
            case 1:
                AssetManager assets = (AssetManager) source;
                return new AssetLoader(assets, this);
            case 2:
                DataDecoder pool = (DataDecoder) source;
                return new MediaLoader(pool, 1);
            case 3:
                // Takes whatever the registry holds for Uri to AssetFileDescriptor at the time
                // build runs.
                Loader decoder = registry.find(Uri.class, AssetFileDescriptor.class);
                Resources resources = (Resources) source;
                return new ResourceUriLoader(resources, decoder);
            case 4:
                return new ContentUriLoader(this);
            default:
                Context context = (Context) source;
                return new MediaLoader(context);
        }
    }

    @Override
    public Fetcher createAssetFetcher(AssetManager assetManager, String parent) {
        // Ignores source, so it works for any kind.
        return new AssetFetcher(assetManager, parent);
    }
}
