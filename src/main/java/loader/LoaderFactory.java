/*
 * Builds Glide model loaders whose type is chosen by kind, and also acts as the fetcher factory
 * that the asset and local-URI loaders call back into, since kinds 1 and 4 pass this factory to
 * them. Every HTTP loader made through the int constructor shares one OkHttpClient, created lazily
 * under a class lock.
 */
package loader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamAssetPathFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.load.model.AssetUriLoader;
import com.bumptech.glide.load.model.DataUrlLoader;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UriLoader;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * kind decides what source is: 0 HTTP client, 1 AssetManager, 2 data-URI loader factory, 3 Resources, 4
 * ContentResolver, anything else Context. A mismatch fails with ClassCastException in build.
 */
public final class LoaderFactory
        implements ModelLoaderFactory, AssetUriLoader.AssetFetcherFactory, UriLoader.LocalUriFetcherFactory {
    /**
     * volatile so that a thread seeing a non-null value in the unlocked check also sees a fully
     * built client.
     */
    public static volatile OkHttpClient sharedClient;
    /**
     * Not final because the int constructor rewrites every kind except 2 to 0.
     */
    public int kind;
    public final Object source;

    public LoaderFactory(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    // kind 2 decodes data URIs; every other kind becomes kind 0 on the shared HTTP client
    public LoaderFactory(int kind) {
        this.kind = kind;
        switch (kind) {
            case 2:
                source = new DataUrlLoader.StreamFactory();
                return;
            default:
                // The second check inside the lock stops two threads that both saw null from each
                // making a client; for example LoaderFactory(7) ends as kind 0 on the shared
                // client.
                if (LoaderFactory.sharedClient == null) {
                    synchronized (LoaderFactory.class) {
                        if (LoaderFactory.sharedClient == null) {
                            LoaderFactory.sharedClient = new OkHttpClient();
                        }
                    }
                }
                this.kind = 0;
                this.source = LoaderFactory.sharedClient;
                return;
        }
    }

    @Override
    public DataFetcher build(Uri uri) {
        // Reached through UriLoader for kind 4, where source is the ContentResolver; other kinds
        // fail this cast.
        return new StreamLocalUriFetcher((ContentResolver) source, uri);
    }

    @Override
    public final ModelLoader build(MultiModelLoaderFactory registry) {
        switch (kind) {
            case 0:
                Call.Factory client = (Call.Factory) source;
                // MediaLoader's kinds differ from this factory's: kind 0 here maps to its HTTP
                // mode, kind 2 to its data-URI mode, and the default to its video-thumbnail mode.
                return new MediaLoader(client, 0);
            case 1:
                AssetManager assets = (AssetManager) source;
                return new AssetUriLoader(assets, this);
            case 2:
                // Glide's data-URI loader, restricted by MediaLoader to data:image models.
                ModelLoader dataUrlLoader = ((ModelLoaderFactory) source).build(registry);
                return new MediaLoader(dataUrlLoader, 1);
            case 3:
                // ResourceLoader delegates to whatever loader the registry holds for Uri to
                // AssetFileDescriptor.
                ModelLoader decoder = registry.build(Uri.class, AssetFileDescriptor.class);
                Resources resources = (Resources) source;
                return new ResourceLoader(resources, decoder);
            case 4:
                return new UriLoader(this);
            default:
                Context context = (Context) source;
                return new MediaLoader(context);
        }
    }

    @Override
    public void teardown() {
        // The shared client and the sources outlive the factory, so nothing is released here.
    }

    @Override
    public DataFetcher buildFetcher(AssetManager assetManager, String parent) {
        // Called by the kind 1 AssetUriLoader with the asset path to open.
        return new StreamAssetPathFetcher(assetManager, parent);
    }
}
