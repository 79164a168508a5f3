/*
 * Glide model loader that turns MediaStore image Uris into thumbnail input streams. Glide first
 * asks handles whether a Uri is a MediaStore image, then calls buildLoadData with the target size.
 * The nested Factory builds a new loader from its stored context each time build is called.
 */
package GarnoTix;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

/**
 * Loads an {@link InputStream} for a {@link Uri}.
 */
public class UriLoader implements ModelLoader<Uri, InputStream> {

    private final Context context;

    public UriLoader(Context context) {
        // Only the application context is kept, so the loader does not hold on to the activity or
        // other short-lived context it was given.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        // Only thumbnail-sized requests get a fetcher. Any larger size returns null, which tells
        // Glide this loader cannot serve that request.
        if (MediaStoreUtil.isThumbnailSize(width, height)) {
            // The cache key is the Uri alone, and the fetcher reads the image's MediaStore
            // thumbnail.
            return new LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(context, uri));
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        return MediaStoreUtil.isMediaStoreImageUri(uri);
    }

    /**
     * Factory for {@link UriLoader}s.
     */
    public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
        private final Context context;

        public Factory(Context context) {
            // Stored as given; the UriLoader constructor reduces it to the application context.
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UriLoader(context);
        }

        @Override
        public void teardown() {
        }

    }
}
