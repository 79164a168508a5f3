package GarnoTix;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

/**
 * Registers the app's stream loaders with Glide. The manifest names this module (meta-data with
 * the value "GlideModule"), which Glide reads without annotation processing.
 */
@SuppressWarnings("deprecation")
public class StreamLoadersModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Media-store thumbnails go first; other Uris fall through to Glide's loaders. Network
        // loads go through UrlStreamLoader alone, in place of Glide's loader of the same job.
        registry.prepend(Uri.class, InputStream.class, new UriLoader.Factory(context))
                .replace(GlideUrl.class, InputStream.class, new UrlStreamLoader.Factory());
    }
}
