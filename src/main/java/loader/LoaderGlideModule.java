package loader;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Registers the app's loaders with Glide (named in the manifest as a GlideModule): HTTP URLs go
 * through the shared OkHttp client, and asset, data:image, resource, content and MediaStore video
 * URIs through LoaderFactory's other kinds.
 */
public final class LoaderGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide's default options stand; this module only registers loaders.
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        registry.replace(GlideUrl.class, InputStream.class, new LoaderFactory(0));
        registry.prepend(Uri.class, InputStream.class, new LoaderFactory(context.getAssets(), 1));
        registry.prepend(String.class, InputStream.class, new LoaderFactory(2));
        registry.prepend(Integer.class, AssetFileDescriptor.class, new LoaderFactory(context.getResources(), 3));
        registry.prepend(Uri.class, InputStream.class, new LoaderFactory(context.getContentResolver(), 4));
        registry.prepend(Uri.class, InputStream.class, new LoaderFactory(context.getApplicationContext(), 5));
    }
}
